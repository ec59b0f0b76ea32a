package app.plant.util;

/**
 * Shadow insets of a card: how far the content must move in so that a shadow of the given size
 * around corners of the given radius is not clipped.
 */
public final class CardShadowPadding {
    /** cos(45°), the share of a corner's radius that overhangs its diagonal. */
    static final double COS_45 = Math.cos(Math.toRadians(45));
    /** The shadow reaches further below than to the sides. */
    static final float SHADOW_MULTIPLIER = 1.5f;

    /** Horizontal inset: the shadow, plus the corner overhang when corners must not overlap. */
    public static float calculateHorizontalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize;
    }

    /** Vertical inset: one and a half times the shadow, plus the corner overhang if asked. */
    public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
        if (addPaddingForCorners) {
            return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
        }
        return maxShadowSize * SHADOW_MULTIPLIER;
    }
}
