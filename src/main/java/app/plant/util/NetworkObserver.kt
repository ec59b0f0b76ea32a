package app.plant.util

/** Network observer, as CompatHelper answers it: isOnline tells whether the device is online. */
interface NetworkObserver {
  fun shutdown()

  fun isOnline(): Boolean
}
