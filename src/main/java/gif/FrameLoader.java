package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

import java.util.ArrayList;
import java.util.List;

import gifdecoder.GifFrameDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Loads the frames of a GIF drawable in turn (Glide's GifFrameLoader): the decoder, the first
 * frame and its byte size, the drawables that want frames (callbacks), and the targets of the
 * frame being shown (current), the one loading (next) and one waiting to be shown (pendingTarget).
 */
public final class FrameLoader {
    public final Object gifDecoder;
    public final RequestManager requestManager;
    public final BitmapPool bitmapPool;
    public final List<Object> callbacks = new ArrayList<>();
    public Bitmap firstFrame;
    public int firstFrameSize;
    public boolean isRunning;
    public boolean isCleared;
    public Target<Bitmap> current;
    public Target<Bitmap> next;
    public Target<Bitmap> pendingTarget;

    public FrameLoader(RequestManager requestManager, GifFrameDecoder gifDecoder, BitmapPool bitmapPool, Bitmap firstFrame) {
        this.requestManager = requestManager;
        this.gifDecoder = gifDecoder;
        this.bitmapPool = bitmapPool;
        this.firstFrame = firstFrame;
        this.firstFrameSize = Util.getBitmapByteSize(firstFrame);
    }
}
