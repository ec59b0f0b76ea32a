package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

/**
 * Pairs a data class and a resource class with the decoder registered for them.
 */
public final class DecoderEntry {

    public final Class resourceClass;

    public final Class modelClass;

    public final ResourceDecoder decoder;

    /**
     * Argument order is model class, resource class, decoder; swapping the two Class arguments
     * still compiles.
     */
    public DecoderEntry(
        Class modelClass,
        Class resourceClass,
        ResourceDecoder decoder) {
        this.modelClass = modelClass;
        this.resourceClass = resourceClass;
        this.decoder = decoder;
    }
}
