package decode;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads an image's type and orientation from its header, handing on to Glide's default parser. */
public final class HeaderParser implements ImageHeaderParser {
    private final ImageHeaderParser parser = new DefaultImageHeaderParser();

    @Override
    public ImageType getType(InputStream is) throws IOException {
        return parser.getType(is);
    }

    @Override
    public ImageType getType(ByteBuffer byteBuffer) throws IOException {
        return parser.getType(byteBuffer);
    }

    @Override
    public int getOrientation(InputStream is, ArrayPool byteArrayPool) throws IOException {
        return parser.getOrientation(is, byteArrayPool);
    }

    @Override
    public int getOrientation(ByteBuffer byteBuffer, ArrayPool byteArrayPool) throws IOException {
        return parser.getOrientation(byteBuffer, byteArrayPool);
    }
}
