package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.test.core.app.ApplicationProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

import common.PairHolder;
import gif.AnimatedGifDrawable;
import gif.FrameLoader;
import gifdecoder.GifFrameDecoder;
import pool.ArrayPool;
import pool.BitmapPool;

@RunWith(RobolectricTestRunner.class)
public class WrappedDrawableResourceTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void plainDrawableIsSizedByPixelsAndNeverRecycled() {
        Bitmap bitmap = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        WrappedDrawableResource resource = new WrappedDrawableResource(new BitmapDrawable(context.getResources(), bitmap), 0);
        assertEquals(20000, resource.getSize());
        assertEquals(BitmapDrawable.class, resource.getResourceClass());
        assertNotSame(resource.drawable, resource.get());
        resource.initialize();
        resource.recycle();
        assertFalse(bitmap.isRecycled());

        Drawable stateless = new Drawable() {
            @Override public void draw(Canvas canvas) { }
            @Override public void setAlpha(int alpha) { }
            @Override public void setColorFilter(ColorFilter colorFilter) { }
            @Override public int getOpacity() { return PixelFormat.OPAQUE; }
        };
        assertSame(stateless, new WrappedDrawableResource(stateless, 0).get());
    }

    @Test
    public void gifResourceCountsItsBuffersAndRecyclesThemIntoThePools() {
        BitmapPool bitmapPool = new BitmapPool(1 << 20);
        ArrayPool arrayPool = new ArrayPool(1 << 20);
        GifFrameDecoder decoder = new GifFrameDecoder(new PairHolder(bitmapPool, 0, arrayPool), null, ByteBuffer.allocate(100));
        decoder.mainPixels = new byte[64];
        decoder.mainScratch = new int[16];
        decoder.block = new byte[256];
        decoder.previousImage = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap firstFrame = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        FrameLoader loader = new FrameLoader(Glide.with(context), decoder, bitmapPool, firstFrame);
        CustomTarget<Bitmap> shown = new CustomTarget<Bitmap>() {
            @Override public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) { }
            @Override public void onLoadCleared(Drawable placeholder) { }
        };
        loader.current = shown;
        loader.isRunning = true;
        AnimatedGifDrawable gif = new AnimatedGifDrawable(loader);
        loader.callbacks.add(gif);

        WrappedDrawableResource resource = new WrappedDrawableResource(gif, 1);
        assertEquals(100 + 64 + 16 * 4 + 400, resource.getSize());
        assertEquals(AnimatedGifDrawable.class, resource.getResourceClass());
        AnimatedGifDrawable copy = (AnimatedGifDrawable) resource.get();
        assertNotSame(gif, copy);
        assertSame(gif.state, copy.state);
        resource.initialize();

        resource.recycle();
        assertTrue(gif.isRecycled);
        assertTrue(loader.callbacks.isEmpty());
        assertFalse(loader.isRunning);
        assertTrue(loader.isCleared);
        assertNull(loader.firstFrame);
        assertNull(loader.current);
        assertNull(decoder.rawData);
        assertNull(decoder.previousImage);
        assertEquals(800, bitmapPool.getCurrentSize());
        assertSame(decoder.mainPixels, arrayPool.getExact(64, byte[].class));
        assertSame(decoder.mainScratch, arrayPool.getExact(16, int[].class));
        assertSame(decoder.block, arrayPool.getExact(256, byte[].class));
    }
}
