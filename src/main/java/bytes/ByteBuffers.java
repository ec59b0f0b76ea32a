package bytes;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Byte buffer helpers, handing on to Glide's ByteBufferUtil. */
public final class ByteBuffers {
    private ByteBuffers() {
    }

    /** All of the stream's bytes in a direct buffer, positioned at 0. */
    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        return ByteBufferUtil.fromStream(stream);
    }
}
