package u2

import java.security.MessageDigest

/** Cache-key updater of an option: f adds the option's value bytes to the digest. */
interface i_2 {
  fun f(bytes: ByteArray, value: Any?, digest: MessageDigest)
}
