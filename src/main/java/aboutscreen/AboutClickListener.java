/*
 * Reacts to clicks on the about screen, choosing the action by the kind fixed at construction: 0
 * presses back, and any other value opens this app's page in the system settings.
 */
package aboutscreen;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.mimevio.meakanu.ui.about.AboutFragment;

/**
 * kind 0 (toolbar up) goes back; kind 1 (the application card) opens this app's details in the
 * system settings.
 */
public final class AboutClickListener implements View.OnClickListener {
    private final AboutFragment fragment;
    private final int kind;

    public AboutClickListener(AboutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            // Going through the dispatcher lets any registered back callbacks handle the press
            // before the activity's default back.
            fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        fragment.startActivity(intent);
    }
}
