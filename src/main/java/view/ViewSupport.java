package view;

import android.view.View;

import java.util.WeakHashMap;

/**
 * Shared per-view state of the view helpers (ViewCompat's table of views it animates). Keys are
 * held weakly, so a view that is gone drops out.
 */
public final class ViewSupport {
    private ViewSupport() {
    }

    public static final WeakHashMap<View, Object> weakViews = new WeakHashMap<>();
}
