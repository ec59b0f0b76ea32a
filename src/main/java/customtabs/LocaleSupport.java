package customtabs;

import androidx.core.os.LocaleListCompat;

/** The language tag a Custom Tab sends as Accept-Language. */
public final class LocaleSupport {
    private LocaleSupport() {
    }

    /** The first locale of the adjusted default list, or null when the list is empty. */
    public static String defaultLanguageTag() {
        LocaleListCompat locales = LocaleListCompat.getAdjustedDefault();
        return locales.isEmpty() ? null : locales.get(0).toLanguageTag();
    }
}
