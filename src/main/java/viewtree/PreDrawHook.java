package viewtree;

import android.view.View;

import androidx.core.view.OneShotPreDrawListener;

/** Runs an action once, just before the view is next drawn. */
public final class PreDrawHook {
    private PreDrawHook() {
    }

    public static OneShotPreDrawListener add(View view, Runnable action) {
        return OneShotPreDrawListener.add(view, action);
    }
}
