package y0;

/**
 * EmojiCompat's shared lock. CompatHelper reads it before deleting around the cursor, so the
 * class is set up by then.
 */
public final class l_2 {
    public static final Object i = new Object();
}
