package animation;

/** Interpolation between values, handing on to Material's AnimationUtils. */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** The value at fraction between start and end; 0 gives start, 1 gives end. */
    public static float lerp(float start, float end, float fraction) {
        return com.google.android.material.animation.AnimationUtils.lerp(start, end, fraction);
    }
}
