package graphics;

import android.graphics.Bitmap;
import android.os.Build;

/** The bitmap configs an image may be transformed in (Coil's valid transformation configs). */
public final class BitmapConfigs {
    private BitmapConfigs() {
    }

    public static final Bitmap.Config[] VALUES = Build.VERSION.SDK_INT >= 26
            ? new Bitmap.Config[] {Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16}
            : new Bitmap.Config[] {Bitmap.Config.ARGB_8888};
}
