package request;

import android.content.Context;

/** What a cache-key factory may read about the request: the context it is made in. */
public final class Options {
    public final Context context;

    public Options(Context context) {
        this.context = context;
    }
}
