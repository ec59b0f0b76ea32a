package p3

/** Resetter of pooled objects: g clears one before it goes back to its pool. */
interface c_2 {
  fun g(list: Any?)
}
