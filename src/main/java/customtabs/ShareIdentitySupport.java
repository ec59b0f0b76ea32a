package customtabs;

import android.app.ActivityOptions;

/** Identity sharing of the launching app (API 34 and later). */
public final class ShareIdentitySupport {
    private ShareIdentitySupport() {
    }

    public static void setShareIdentityEnabled(ActivityOptions options, boolean enabled) {
        options.setShareIdentityEnabled(enabled);
    }
}
