package decode;

import java.io.IOException;

import resource.LoadedResource;

/** Decodes data of one kind into a resource (Glide's ResourceDecoder). */
public interface ResourceDecoder {
    /** The resource decoded from data at the given target size. */
    LoadedResource decode(Object data, int width, int height, DecodeOptions options) throws IOException;

    /** Whether this decoder can decode data. */
    boolean handles(Object data, DecodeOptions options) throws IOException;
}
