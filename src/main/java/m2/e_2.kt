package m2

/** Network observer, as CompatHelper answers it: i tells whether the device is online. */
interface e_2 {
  fun shutdown()

  fun i(): Boolean
}
