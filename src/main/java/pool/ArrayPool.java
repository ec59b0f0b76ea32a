package pool;

import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;

/** A pool of byte and int arrays for reuse, handing on to Glide's LruArrayPool. */
public final class ArrayPool implements com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool {
    private final LruArrayPool pool;

    /** A pool holding at most maxSize bytes of arrays. */
    public ArrayPool(int maxSize) {
        this.pool = new LruArrayPool(maxSize);
    }

    @Override
    public <T> void put(T array) {
        pool.put(array);
    }

    @Deprecated
    @Override
    public <T> void put(T array, Class<T> arrayClass) {
        pool.put(array);
    }

    @Override
    public <T> T get(int size, Class<T> arrayClass) {
        return pool.get(size, arrayClass);
    }

    @Override
    public <T> T getExact(int size, Class<T> arrayClass) {
        return pool.getExact(size, arrayClass);
    }

    @Override
    public void clearMemory() {
        pool.clearMemory();
    }

    @Override
    public void trimMemory(int level) {
        pool.trimMemory(level);
    }
}
