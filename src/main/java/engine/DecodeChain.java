package engine;

import java.util.List;

import app.motion.Transformation;

/**
 * One way to decode data into a resource and transcode it (Glide's DecodePath): the data,
 * resource and transcode classes, the decoders to try in order, the transformation applied to the
 * decoded resource, and the pool of exception lists a decode reuses (or null).
 */
public final class DecodeChain {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decoders;
    public final Transformation transformation;
    public final Object listPool;

    public DecodeChain(Class dataClass, Class resourceClass, Class transcodeClass, List decoders, Transformation transformation, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decoders = decoders;
        this.transformation = transformation;
        this.listPool = listPool;
    }
}
