package view;

import android.view.View;

import androidx.core.view.ViewCompat;

/** Layout-direction lookup, handing on to ViewCompat. */
public final class ViewLayoutCompat {
    private ViewLayoutCompat() {
    }

    /** View.LAYOUT_DIRECTION_LTR or View.LAYOUT_DIRECTION_RTL, as resolved for the view. */
    @SuppressWarnings("deprecation")
    public static int getLayoutDirection(View view) {
        return ViewCompat.getLayoutDirection(view);
    }
}
