/*
 * Base for predictive-back animators. It holds the animated view and reads the theme's standard
 * decelerate easing and three motion durations once, at construction. Subclasses then map back
 * progress to view changes with shared timing, and a back event slot is left for them to fill.
 */
package app.backprogress;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import com.mimevio.meakanu.R;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.motion.MotionUtils;

public abstract class BackAnimator {
    public androidx.activity.BackEventCompat backEvent;
    public final int durationBrief;
    public final int durationMedium;
    public final int durationShort;
    public final TimeInterpolator interpolator;
    public final View view;

    public BackAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        // Fallbacks apply when the theme lacks an attribute: a path easing here, and 300, 150 and
        // 100 ms below.
        this.interpolator = MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0f, 0.0f, 0.0f, 1.0f));
        this.durationMedium = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300);
        this.durationShort = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150);
        this.durationBrief = MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100);
    }
}
