package app.registry;

import load.ResultEncoder;

/**
 * A tuple that stores a {@link ResultEncoder} with its
 * supported resource class.
 */
public final class EncoderEntry {

    public final Class resourceClass;

    public final ResultEncoder encoder;

    /**
     * Both fields are final, so an entry never changes after construction.
     */
    public EncoderEntry(
        Class resourceClass,
        ResultEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
