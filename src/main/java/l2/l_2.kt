package l2

import android.graphics.Bitmap
import coil.memory.MemoryCache

/**
 * Weak memory cache, as CompatHelper answers it: c looks a key up, h stores a bitmap under a key
 * with its extras and size, a trims the cache for a memory level.
 */
interface l_2 {
  fun c(key: MemoryCache.Key): MemoryCache.Value?

  fun h(key: MemoryCache.Key, bitmap: Bitmap, isSampled: Map<String, String>, info: Int)

  fun a(level: Int)
}
