package v3

/** Marker interface: CompatHelper overrides none of its members, so it declares none. */
interface d_2
