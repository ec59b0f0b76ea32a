/*
 * Builds a cache key from a Uri; android.resource Uris also carry the night-mode bits, as their
 * resources can differ between dark and light themes.
 */
package app.cache;

import android.content.ContentResolver;
import android.content.res.Configuration;
import android.net.Uri;

import request.Options;

import util.Checks;

public final class UriKeyFactory implements KeyFactory {
    @Override
    public final String toKey(Object data, Options options) {
        final Uri uri = (Uri) data;

        if (Checks.areEqual(uri.getScheme(), ContentResolver.SCHEME_ANDROID_RESOURCE)) {
            // The masked uiMode is 16 with night off or 32 with night on, e.g. "…-32".
            return uri + "-" + (options.context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        } else {
            return uri.toString();
        }
    }
}
