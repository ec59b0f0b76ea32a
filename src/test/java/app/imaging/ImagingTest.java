/*
 * Robolectric tests of image resources and decoders: WrappedDrawableResource sizing, copying and
 * recycling a plain and an animated drawable, and ImageSourceDecoder telling from a file header
 * whether a buffer or stream holds an animated WebP. The GIF test wires a frame decoder, frame
 * loader and drawable together by hand and fills their buffers and flags directly, so that
 * recycling can be checked against the pools the memory returns to.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import common.PairHolder;
import gif.AnimatedGifDrawable;
import gif.FrameLoader;
import gifdecoder.GifFrameDecoder;

@RunWith(RobolectricTestRunner.class)
public class ImagingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void plainDrawableIsSizedByPixelsAndNeverRecycled() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        // The int argument picks the kind of drawable: 0 here for a plain drawable, 1 below for a
        // GIF.
        WrappedDrawableResource resource = new WrappedDrawableResource(new BitmapDrawable(context.getResources(), bitmap), 0);
        // The size is the bitmap's pixel bytes: 100 * 50 * 4 for ARGB_8888, which is 20000.
        assertEquals(20000, resource.getSize());
        assertEquals(BitmapDrawable.class, resource.getResourceClass());
        // get hands out a different drawable instance than the one wrapped.
        assertNotSame(resource.drawable, resource.get());
        resource.initialize();
        // Recycling a plain drawable resource must leave its bitmap alive.
        resource.recycle();
        assertFalse(bitmap.isRecycled());

    }

    @Test
    public void gifResourceCountsItsBuffersAndRecyclesThemIntoThePools() {
        // Pools of 1 MiB each, large enough that nothing returned to them is evicted.
        LruBitmapPool bitmapPool = new LruBitmapPool(1 << 20);
        LruArrayPool arrayPool = new LruArrayPool(1 << 20);
        // The 100-byte raw data buffer counts toward the resource size.
        GifFrameDecoder decoder = new GifFrameDecoder(new PairHolder(bitmapPool, 0, arrayPool), null, ByteBuffer.allocate(100));
        // The buffers get distinct sizes, so each one can be picked out of the array pool after
        // recycling.
        decoder.mainPixels = new byte[64];
        decoder.mainScratch = new int[16];
        decoder.block = new byte[256];
        decoder.previousImage = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        FrameLoader loader = new FrameLoader(Glide.with(context), decoder, bitmapPool, Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        loader.current = new CustomTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) { }
            @Override public void onLoadCleared(Drawable placeholder) { }
        };
        // Marked as running, so recycling has to stop the loader.
        loader.isRunning = true;
        AnimatedGifDrawable gif = new AnimatedGifDrawable(loader);
        loader.callbacks.add(gif);

        WrappedDrawableResource resource = new WrappedDrawableResource(gif, 1);
        // The expected size adds the raw data (100), the pixel bytes (64), 16 ints at 4 bytes each
        // (64) and one 10x10 ARGB_8888 bitmap (400).
        assertEquals(100 + 64 + 16 * 4 + 400, resource.getSize());
        assertEquals(AnimatedGifDrawable.class, resource.getResourceClass());
        // The drawable from get shares the original's state object.
        assertSame(gif.state, ((AnimatedGifDrawable) resource.get()).state);
        resource.initialize();

        // Recycling stops and clears the loader, drops its callbacks, first frame and target, and
        // releases the decoder's raw data and previous image. Both 400-byte bitmaps go back to the
        // bitmap pool, for 800 in total, and each array can be taken back out of the array pool
        // exactly.
        resource.recycle();
        assertTrue(gif.isRecycled && loader.isCleared);
        assertFalse(loader.isRunning);
        assertTrue(loader.callbacks.isEmpty());
        assertNull(loader.firstFrame);
        assertNull(loader.current);
        assertNull(decoder.rawData);
        assertNull(decoder.previousImage);
        assertEquals(800, bitmapPool.getCurrentSize());
        assertSame(decoder.mainPixels, arrayPool.getExact(64, byte[].class));
        assertSame(decoder.mainScratch, arrayPool.getExact(16, int[].class));
        assertSame(decoder.block, arrayPool.getExact(256, byte[].class));
    }

    /**
     * Two header parsers and an array pool, given to each decoder below.
     */
    private final PairHolder parts = new PairHolder(Arrays.asList(new DefaultImageHeaderParser(), new DefaultImageHeaderParser()), 0, new LruArrayPool(1 << 16));
    private final Options options = new Options();

    /** The start of an extended WebP file (RIFF, WEBP, VP8X) with the given feature flags. */
    private static byte[] webp(int flags) {
        // A 30-byte header: RIFF, length 22, WEBP, VP8X, chunk size 10 and the flags byte, all
        // written big-endian by ByteBuffer, with zeros after.
        ByteBuffer header = ByteBuffer.allocate(30);
        header.put("RIFF".getBytes()).putInt(22).put("WEBP".getBytes()).put("VP8X".getBytes()).putInt(10).put((byte) flags);
        return header.array();
    }

    @Test
    public void animatedDecoderHandlesOnlyAnimatedWebpAndRejectsStillImages() throws IOException {
        ImageSourceDecoder buffers = new ImageSourceDecoder(parts, 0);
        // The decoder treats flag 0x02 as animated; 0x10 and 0x00 are not.
        ByteBuffer animated = ByteBuffer.wrap(webp(0x02));
        assertTrue(buffers.handles(animated, options));
        // handles must leave the buffer position at 0, so the same buffer can still be decoded
        // afterwards.
        assertEquals(0, animated.position());
        assertFalse(buffers.handles(ByteBuffer.wrap(webp(0x10)), options));
        // A null input answers false rather than throwing.
        assertFalse(buffers.handles(null, options));
        // Mode 1 reads from an InputStream instead of a ByteBuffer.
        ImageSourceDecoder streams = new ImageSourceDecoder(parts, 1);
        assertTrue(streams.handles(new ByteArrayInputStream(webp(0x02)), options));
        assertFalse(streams.handles(new ByteArrayInputStream(webp(0x00)), options));

        // A PNG decodes to a still drawable, so decode fails with an IOException whose message
        // starts with the animated-image text.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        IOException error = assertThrows(IOException.class, () -> buffers.decode(ByteBuffer.wrap(png.toByteArray()), 4, 4, options));
        assertTrue(error.getMessage(), error.getMessage().startsWith("Received unexpected drawable type for animated image"));
    }
}
