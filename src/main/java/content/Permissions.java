package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat's permission check under the name the scan screen calls. */
public final class Permissions {
    private Permissions() {
    }

    /** PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED. */
    public static int check(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
