package k5;

import android.content.SharedPreferences;

/**
 * The spinner's selection store (PowerSpinner's persistence): one shared instance and the
 * preferences file it keeps the selected indexes in. CompatHelper.getPreferences sets both once.
 */
public final class g_2 {
    public static g_2 b;
    public static SharedPreferences c;
}
