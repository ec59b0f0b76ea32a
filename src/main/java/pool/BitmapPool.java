package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;

/** A pool of bitmaps for reuse: Glide's LruBitmapPool. */
public class BitmapPool extends LruBitmapPool {
    /** A pool holding at most maxSize bytes of bitmaps. */
    public BitmapPool(long maxSize) {
        super(maxSize);
    }
}
