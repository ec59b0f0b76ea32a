package interpolation;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/** Cubic Bezier interpolators, handing on to PathInterpolatorCompat. */
public final class PathInterpolators {
    private PathInterpolators() {
    }

    /** The curve from (0, 0) to (1, 1) with control points (x1, y1) and (x2, y2). */
    public static Interpolator create(float x1, float y1, float x2, float y2) {
        return PathInterpolatorCompat.create(x1, y1, x2, y2);
    }
}
