package text;

import kotlin.text.StringsKt;

/** String tests as Kotlin's standard library has them. */
public final class StringChecks {
    private StringChecks() {
    }

    /** True when the string is empty or holds only whitespace. */
    public static boolean isBlank(String value) {
        return StringsKt.isBlank(value);
    }
}
