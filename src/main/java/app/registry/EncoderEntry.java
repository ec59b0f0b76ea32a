package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * A tuple that stores a {@link ResourceEncoder} with its
 * supported resource class.
 */
public final class EncoderEntry {

    public final Class resourceClass;

    public final ResourceEncoder encoder;

    /**
     * Both fields are final, so an entry never changes after construction.
     */
    public EncoderEntry(
        Class resourceClass,
        ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
