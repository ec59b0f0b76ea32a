package engine;

import java.util.List;

/**
 * The ways to load one kind of data into a resource and transcode it (Glide's LoadPath): the data,
 * resource and transcode classes, the decode chains to try in order, and the pool of exception
 * lists a load reuses (or null).
 */
public final class LoadChain {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decodePaths;
    public final Object listPool;

    public LoadChain(Class dataClass, Class resourceClass, Class transcodeClass, List decodePaths, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decodePaths = decodePaths;
        this.listPool = listPool;
    }
}
