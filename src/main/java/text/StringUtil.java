package text;

/** Kotlin's string "+" (Intrinsics.stringPlus): null reads as "null". */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
