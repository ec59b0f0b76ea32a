/*
 * Dialog click handler whose only step reads HomeFragment.REQUEST_CODE into a local; it changes no
 * state.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.mimevio.meakanu.ui.home.HomeFragment;

public final class DeleteDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        int i3 = HomeFragment.REQUEST_CODE;
    }
}
