package app.plant.util

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * Weak memory cache, as CompatHelper answers it: get looks a key up, set stores a bitmap under a
 * key with its extras and size, trimMemory trims the cache for a memory level.
 */
interface WeakMemoryCache {
  fun get(key: MemoryCache.Key): MemoryCache.Value?

  fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, String>, size: Int)

  fun trimMemory(level: Int)
}
