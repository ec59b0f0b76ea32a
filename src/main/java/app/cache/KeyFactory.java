package app.cache;

import request.Options;

/** Makes the memory-cache key of a piece of image data (Coil's Keyer). */
public interface KeyFactory {
    String toKey(Object data, Options options);
}
