package common;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.Util;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Holds a built value and its companion. For a Custom Tab, first is the intent and the companion
 * is its start-animation bundle. For an animated-image decoder, first is the list of header parsers
 * and second the array pool; for a GIF decoder's bitmap provider, first is the bitmap pool and
 * second the array pool (or null).
 */
public final class PairHolder {
    public final Object first;
    public final Object second;

    public PairHolder(Object first, int kind, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Decodes an animated image (Glide's AnimatedImageDecoder) at the size and options Glide asks
     * for. Anything that does not decode to an AnimatedImageDrawable fails with IOException.
     */
    public static Resource decodeAnimated(ImageDecoder.Source source, int width, int height, Options options) throws IOException {
        Drawable decoded = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        if (!(decoded instanceof AnimatedImageDrawable)) {
            throw new IOException("Received unexpected drawable type for animated image, failing: " + decoded);
        }
        return new AnimatedImageResource((AnimatedImageDrawable) decoded);
    }

    /** A decoded animated image; recycling stops it and drops its callbacks. */
    private static final class AnimatedImageResource implements Resource<Drawable> {
        private final AnimatedImageDrawable drawable;

        AnimatedImageResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public Drawable get() {
            return drawable;
        }

        /** Two ARGB_8888 frames of the image's size: the one shown and the one being decoded. */
        @Override
        public int getSize() {
            return drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
        }

        @Override
        public void recycle() {
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
