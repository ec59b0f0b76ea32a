package gifdecoder;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifHeader;

import java.nio.ByteBuffer;

import common.PairHolder;

/**
 * The buffers of a GIF being decoded (Glide's StandardGifDecoder state): the raw data, the
 * parsed header, the decoded pixel indexes (mainPixels), the frame's colours (mainScratch), the
 * previous frame kept for disposal, and the block read buffer. bitmapProvider holds the bitmap
 * pool (first) and the array pool (second) the buffers come from and go back to.
 */
public final class GifFrameDecoder {
    public final PairHolder bitmapProvider;
    public ByteBuffer rawData;
    public GifHeader header;
    public byte[] mainPixels;
    public int[] mainScratch;
    public Bitmap previousImage;
    public Boolean firstFrameTransparent;
    public byte[] block;

    public GifFrameDecoder(PairHolder bitmapProvider, GifHeader header, ByteBuffer rawData) {
        this.bitmapProvider = bitmapProvider;
        this.header = header;
        this.rawData = rawData;
    }
}
