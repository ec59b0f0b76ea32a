package collection;

import androidx.collection.ArrayMap;

/** A small-footprint map for caches: androidx's ArrayMap. */
public class CacheMap<K, V> extends ArrayMap<K, V> {
}
