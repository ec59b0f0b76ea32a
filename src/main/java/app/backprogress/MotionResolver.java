package app.backprogress;

import android.animation.TimeInterpolator;
import android.content.Context;

import com.google.android.material.motion.MotionUtils;

/** Reads motion settings from the theme, handing on to Material's MotionUtils. */
final class MotionResolver {
    private MotionResolver() {
    }

    /** The interpolator the theme gives for attr, or fallback if it gives none. */
    static TimeInterpolator resolveInterpolator(Context context, int attr, TimeInterpolator fallback) {
        return MotionUtils.resolveThemeInterpolator(context, attr, fallback);
    }

    /** The duration in ms the theme gives for attr, or fallbackMs if it gives none. */
    static int resolveDuration(Context context, int attr, int fallbackMs) {
        return MotionUtils.resolveThemeDuration(context, attr, fallbackMs);
    }
}
