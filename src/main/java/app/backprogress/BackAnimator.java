package app.backprogress;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import com.mimevio.meakanu.R;

import interpolation.PathInterpolators;

/**
 * Base for predictive-back animators. The interpolator and durations are read from the view's
 * theme once, at construction.
 */
public abstract class BackAnimator {
    public androidx.activity.BackEventCompat backCallback;
    public final int durationBrief;
    public final int durationMedium;
    public final int durationShort;
    public final TimeInterpolator interpolator;
    public final View view;

    public BackAnimator(View view) {
        this.view = view;
        Context context = view.getContext();
        this.interpolator = MotionResolver.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolators.create(0.0f, 0.0f, 0.0f, 1.0f));
        // Each duration attribute is paired with a fallback: 300, 150 and 100 ms.
        this.durationMedium = MotionResolver.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        this.durationShort = MotionResolver.resolveDuration(context, R.attr.motionDurationShort3, 150);
        this.durationBrief = MotionResolver.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}
