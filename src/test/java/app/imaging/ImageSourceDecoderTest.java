package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

import common.PairHolder;
import decode.DecodeOptions;
import decode.HeaderParser;
import pool.ArrayPool;

@RunWith(RobolectricTestRunner.class)
public class ImageSourceDecoderTest {
    private final PairHolder parts = new PairHolder(Arrays.asList(new HeaderParser(), new HeaderParser()), 0, new ArrayPool(1 << 16));
    private final DecodeOptions options = new DecodeOptions(new Options());

    /** The start of an extended WebP file (RIFF, WEBP, VP8X) with the given feature flags. */
    private static byte[] webp(int flags) {
        ByteBuffer header = ByteBuffer.allocate(30);
        header.put("RIFF".getBytes()).putInt(22).put("WEBP".getBytes()).put("VP8X".getBytes()).putInt(10).put((byte) flags);
        return header.array();
    }

    @Test
    public void handlesOnlyAnimatedWebpFromBuffersAndStreams() throws IOException {
        ImageSourceDecoder buffers = new ImageSourceDecoder(parts, 0);
        ByteBuffer animated = ByteBuffer.wrap(webp(0x02));
        assertTrue(buffers.handles(animated, options));
        assertEquals(0, animated.position());
        assertFalse(buffers.handles(ByteBuffer.wrap(webp(0x10)), options));
        assertFalse(buffers.handles(null, options));

        ImageSourceDecoder streams = new ImageSourceDecoder(parts, 1);
        assertTrue(streams.handles(new ByteArrayInputStream(webp(0x02)), options));
        assertFalse(streams.handles(new ByteArrayInputStream(webp(0x00)), options));
    }

    @Test
    public void decodeRejectsAStillImage() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        ImageSourceDecoder buffers = new ImageSourceDecoder(parts, 0);
        IOException error = assertThrows(IOException.class, () -> buffers.decode(ByteBuffer.wrap(png.toByteArray()), 4, 4, options));
        assertTrue(error.getMessage(), error.getMessage().startsWith("Received unexpected drawable type for animated image"));
    }
}
