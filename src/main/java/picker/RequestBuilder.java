package picker;

import media.ImageInputType;

/**
 * What is left of PickVisualMediaRequest.Builder once its build() was inlined: the media type
 * set on it. The int is the decompiler's default-arguments mask; nothing reads it.
 */
public final class RequestBuilder {
    public ImageInputType mediaType;

    public RequestBuilder(int defaults) {
    }
}
