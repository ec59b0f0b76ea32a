package customtabs;

import android.app.ActivityOptions;

/** Launch options for a Custom Tab. */
public final class ActivityOptionsSupport {
    private ActivityOptionsSupport() {
    }

    public static ActivityOptions makeBasic() {
        return ActivityOptions.makeBasic();
    }
}
