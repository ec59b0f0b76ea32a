package app.plant.util;

import android.content.SharedPreferences;

/**
 * The spinner's selection store: one shared instance and the preferences file it keeps the
 * selected indexes in. CompatHelper.getPreferences sets both once.
 */
public final class SpinnerPersistence {
    public static SpinnerPersistence instance;
    public static SharedPreferences preferences;
}
