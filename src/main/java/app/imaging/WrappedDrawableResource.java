/*
 * Glide resource whose behavior is set by mode. Mode 0 estimates size from intrinsic dimensions
 * and does nothing on recycle. Every other mode assumes an AnimatedGifDrawable: its size counts
 * the GIF decoder's buffers plus the first frame, and recycle stops the animation, clears frame
 * targets and returns bitmaps and arrays to their pools. initialize only calls prepareToDraw on
 * the available first bitmap. After recycle, the frame loader is marked cleared and its first
 * frame is null.
 */
package app.imaging;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import gif.AnimatedGifDrawable;
import gif.FrameLoader;

import gifdecoder.GifFrameDecoder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Resource wrapping a {@link Drawable}: mode 0 holds any drawable,
 * other modes hold an animated GIF drawable.
 */
public final class WrappedDrawableResource extends DrawableWrapper {
    /**
     * Any nonzero mode makes every method cast drawable to AnimatedGifDrawable, which throws
     * ClassCastException for other drawable types.
     */
    public final int mode;

    public WrappedDrawableResource(Drawable drawable, int mode) {
        super(drawable);
        this.mode = mode;
    }

    /**
     * Prepares the wrapped bitmap for drawing.
     */
    @Override
	public void initialize() {
        switch (mode) {
            case 0:
                // Only bitmap and GIF drawables have a bitmap to prepare; other drawable types are
                // skipped.
                if (drawable instanceof BitmapDrawable) {
                    var bitmapDrawable = (BitmapDrawable) drawable;
                    bitmapDrawable.getBitmap().prepareToDraw();
                } else if (drawable instanceof AnimatedGifDrawable) {
                    var glideDrawable = (AnimatedGifDrawable) drawable;
                    glideDrawable.state.frameLoader.firstFrame.prepareToDraw();
				}
                break;

            default:
				var gifDrawable = (AnimatedGifDrawable) drawable;
				gifDrawable.state.frameLoader.firstFrame.prepareToDraw();
        }
    }

    @Override
	public int getSize() {
        switch (mode) {
            case 0:
                // Assumes 4 bytes per pixel, so a 100x50 drawable gives 20000. Math.max keeps the
                // result at least 1 when the product is zero or negative, for example an intrinsic
                // width of -1.
                int bytesPerPixel = 4;
                return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * bytesPerPixel);

            default:
                FrameLoader state = ((AnimatedGifDrawable) drawable).state.frameLoader;
                GifFrameDecoder gifDecoder = (GifFrameDecoder) state.gifDecoder;
                // The raw GIF bytes are counted up to the buffer limit, and each mainPixels entry
                // counts as one byte.
                int bufferSize = gifDecoder.rawData.limit() + gifDecoder.mainPixels.length;
                int bufferBitmapSize = gifDecoder.mainScratch.length * 4;
                int bitmapSize = state.firstFrameSize;

                // For example, 10000 raw bytes, 40000 pixels, 40000 scratch entries and a
                // 160000-byte first frame give 10000 + 40000 + 160000 + 160000 = 370000.
                return bufferSize + bufferBitmapSize + bitmapSize;
        }
    }

    @Override
    public Class getResourceClass() {
        switch (mode) {
            case 0: return drawable.getClass();
            default: return AnimatedGifDrawable.class;
        }
    }

    @Override
	public void recycle() {
        switch (mode) {
            case 0:
                // Do nothing.
                break;

            default:
                var gifDrawable = (AnimatedGifDrawable) drawable;
				// Teardown order: stop the drawable and mark it recycled, then release the
				// loader's first frame and pending frame requests, then return the decoder's
				// arrays and previous bitmap.
				gifDrawable.stop();
				gifDrawable.isRecycled = true;

				FrameLoader state = gifDrawable.state.frameLoader;
				// Callbacks are removed before frames are released, so no registered callback is
				// told about later frames.
				state.callbacks.clear();
				if (state.firstFrame != null) {
					state.bitmapPool.put(state.firstFrame);
					state.firstFrame = null;
				}
				state.isRunning = false;
				if (state.current != null) {
					state.requestManager.clear(state.current);
					state.current = null;
				}
				if (state.next != null) {
					state.requestManager.clear(state.next);
					state.next = null;
				}
				if (state.pendingTarget != null) {
					state.requestManager.clear(state.pendingTarget);
					state.pendingTarget = null;
				}
				GifFrameDecoder gifDecoder = (GifFrameDecoder) state.gifDecoder;
				gifDecoder.header = null;
				if (gifDecoder.mainPixels != null) {
					// bitmapProvider.second holds the ArrayPool; when it is null, the arrays are
					// dropped and not pooled.
					ArrayPool arrayPool = (ArrayPool) gifDecoder.bitmapProvider.second;
					if (arrayPool != null) {
						arrayPool.put(gifDecoder.mainPixels);
					}
				}
				if (gifDecoder.mainScratch != null) {
					ArrayPool arrayPool = (ArrayPool) gifDecoder.bitmapProvider.second;
					if (arrayPool != null) {
						arrayPool.put(gifDecoder.mainScratch);
					}
				}
				if (gifDecoder.previousImage != null) {
					((BitmapPool) gifDecoder.bitmapProvider.first).put(gifDecoder.previousImage);
				}
				gifDecoder.previousImage = null;
				gifDecoder.rawData = null;
				gifDecoder.firstFrameTransparent = null;
				if (gifDecoder.block != null) {
					ArrayPool arrayPool = (ArrayPool) gifDecoder.bitmapProvider.second;
					if (arrayPool != null) {
						arrayPool.put(gifDecoder.block);
					}
				}
				// Marks the loader as cleared after every buffer has been released or dropped.
				state.isCleared = true;
        }
    }
}
