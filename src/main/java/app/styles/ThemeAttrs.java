package app.styles;

/**
 * Attribute id arrays used for styled attribute lookups.
 */
public abstract class ThemeAttrs {
    /**
     * Each array holds one attribute id; attrsCompat and attrsSupport hold the same id.
     */
    public static final int[] attrsCompat = { android.R.attr.name };
    public static final int[] attrsSupport = { android.R.attr.name };
    public static final int[] attrsLayout = { 2130968959 };
}
