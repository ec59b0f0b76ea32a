package dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mimevio.meakanu.R;

/**
 * The confirmation dialog for deleting an observation, on MaterialAlertDialogBuilder: it asks
 * "Delete this observation?" with the buttons Yes (positive) and No (negative).
 */
public final class AlertDialogBuilder {
    private final MaterialAlertDialogBuilder builder;
    private boolean canceledOnTouchOutside = true;

    public AlertDialogBuilder(Context context) {
        builder = new MaterialAlertDialogBuilder(context).setMessage(R.string.delete_observation);
    }

    /** Back cancels the dialog. */
    public void setCancelable() {
        builder.setCancelable(true);
    }

    /** A touch outside the dialog does not cancel it. */
    public void setCanceledOnTouchOutside() {
        canceledOnTouchOutside = false;
    }

    public void setPositiveButton(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(R.string.yes, listener);
    }

    public void setNegativeButton(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(R.string.no, listener);
    }

    public AlertDialog create() {
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
