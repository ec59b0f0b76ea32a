/*
 * Glide ResourceDecoder for animated images that uses the platform ImageDecoder. handles reads the
 * image header and accepts animated WebP, and also animated AVIF on API 31 (S) and above. decode
 * builds an ImageDecoder source and passes it to PairHolder.decodeAnimated. kind sets the input
 * type for both methods: 0 expects a ByteBuffer and any other value expects an InputStream.
 * decoder.first must hold the list of header parsers, and for streams decoder.second must hold the
 * ArrayPool used while sniffing.
 */
package app.imaging;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import common.PairHolder;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import header.ByteBufferTypeReader;

public final class ImageSourceDecoder implements ResourceDecoder {
	public final PairHolder decoder;
	public final int kind;

	public ImageSourceDecoder(PairHolder decoder, int kind) {
		this.kind = kind;
		this.decoder = decoder;
	}

	@Override
	public final Resource decode(Object data, int width, int height, Options option) throws IOException {
		switch (kind) {
			case 0: return PairHolder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) data), width, height, option);
			default:{
				// The stream is read fully into a ByteBuffer, because the source is built from a
				// buffer here.
				ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) data));
				return PairHolder.decodeAnimated(source, width, height, option);
			}
		}
	}

	@Override
	public final boolean handles(Object data, Options option) throws IOException {
		switch (kind) {
			case 0: {
				ByteBuffer buf = (ByteBuffer) data;
				List<ImageHeaderParser> parsers = (List<ImageHeaderParser>) decoder.first;
				// The type stays UNKNOWN when buf is null or no parser recognizes the header, so
				// handles returns false.
				var type = ImageType.UNKNOWN;
				if (buf != null) {
					ByteBufferTypeReader imageReader = new ByteBufferTypeReader(buf);
					// Parsers are tried in list order, and the first answer that is not UNKNOWN
					// wins.
					for (var i = 0; i < parsers.size(); i++) {
						type = imageReader.getType(parsers.get(i));
						if (type != ImageType.UNKNOWN) {
							break;
						}
					}
				}
				// Static WebP, GIF and AVIF below API 31 are all rejected, which leaves them to
				// other decoders.
				return type == ImageType.ANIMATED_WEBP
						|| ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (type == ImageType.ANIMATED_AVIF));
			}

			default: {
				InputStream is = (InputStream) data;
				List<ImageHeaderParser> parsers = (List<ImageHeaderParser>) decoder.first;
				var arrayPool = (ArrayPool) decoder.second;
				var type = ImageHeaderParserUtils.getType(parsers, is, arrayPool);
				return type == ImageType.ANIMATED_WEBP
						|| ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) && (type == ImageType.ANIMATED_AVIF));
			}
		}
	}
}
