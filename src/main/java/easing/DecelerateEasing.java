package easing;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/** The standard Material easing curve (fast out, slow in) the back animations settle with. */
public final class DecelerateEasing extends FastOutSlowInInterpolator {
}
