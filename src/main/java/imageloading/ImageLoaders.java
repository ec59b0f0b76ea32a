package imageloading;

import android.content.Context;

import coil.Coil;
import coil.ImageLoader;

/** The app-wide Coil image loader. */
public final class ImageLoaders {
    private ImageLoaders() {
    }

    public static ImageLoader imageLoader(Context context) {
        return Coil.imageLoader(context);
    }
}
