/*
 * Exercises reduceFileImage on three inputs: a 1000×1000 noise PNG whose best JPEG exceeds 1 MB, a
 * tiny 40×30 bitmap, and a text file with a .jpg name. It then checks that convertSpiner maps each
 * index of the organs string array to its lowercase entry. Native graphics mode gives real JPEG
 * and PNG encoding, so the file sizes and header bytes are meaningful.
 */
package com.mimevio.meakanu.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.test.core.app.ApplicationProvider;

import com.mimevio.meakanu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Random;

/** reduceFileImage's three outcomes and convertSpiner against the scan spinner's organs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void reduceFileImageShrinksLargePhotosAndRewritesSmallOnesAsJpeg() throws IOException {
        // Noise compresses badly: at JPEG quality 100 this photo is well over the 1 MB limit.
        int[] pixels = new int[1000 * 1000];
        // The fixed seed gives the same noise, and so the same sizes, on every run.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            // Opaque alpha combined with a random 24-bit colour.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        Bitmap noise = Bitmap.createBitmap(pixels, 1000, 1000, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream best = new ByteArrayOutputStream();
        noise.compress(Bitmap.CompressFormat.JPEG, 100, best);
        // Precondition: if JPEG at quality 100 fit in 1 MB, the shrink path would go untested.
        assertTrue(best.size() > 1_000_000);
        File large = write(noise, "large.png");

        File reduced = UtilsKt.reduceFileImage(large);
        // The same File object comes back, overwritten in place.
        assertSame(large, reduced);
        assertTrue(reduced.length() <= 1_000_000);
        assertJpeg(reduced);
        // The width stays 1000, so the size is cut without scaling the picture down.
        assertEquals(1000, decode(reduced).getWidth());

        File small = write(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), "small.png");
        UtilsKt.reduceFileImage(small);
        // The tiny PNG is under the limit yet is still rewritten as JPEG, and its 30 px height
        // survives.
        assertJpeg(small);
        assertEquals(30, decode(small).getHeight());
    }

    @Test
    public void reduceFileImageLeavesAFileThatIsNoPictureAlone() throws IOException {
        File text = new File(context.getCacheDir(), "notes.jpg");
        Files.write(text.toPath(), "not a picture".getBytes());
        UtilsKt.reduceFileImage(text);
        // Bytes that fail to decode as an image are written back unchanged.
        assertArrayEquals("not a picture".getBytes(), Files.readAllBytes(text.toPath()));
    }

    @Test
    public void convertSpinerFollowsTheSpinnerOrganOrderAndFallsBackToAuto() {
        String[] organs = context.getResources().getStringArray(R.array.organs);
        // Five organ entries; indices 0 to 4 are valid.
        assertEquals(5, organs.length);
        for (int i = 0; i < organs.length; i++) {
            assertEquals(organs[i].toLowerCase(Locale.ROOT), UtilsKt.convertSpiner(i));
        }
        // Indices below 0 or from 5 up both fall back to "auto".
        assertEquals("auto", UtilsKt.convertSpiner(-1));
        assertEquals("auto", UtilsKt.convertSpiner(5));
    }

    private File write(Bitmap bitmap, String name) throws IOException {
        File file = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Bitmap decode(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    private static void assertJpeg(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        // A JPEG file starts with the start-of-image marker bytes FF D8.
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
    }
}
