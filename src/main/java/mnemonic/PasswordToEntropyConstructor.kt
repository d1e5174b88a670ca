package mnemonic

import java.security.MessageDigest

/** Turns a PSSD password (the 6-digit PIN) into the 16-byte device key: the MD5 digest of its UTF-8 bytes. */
object PasswordToEntropyConstructor {
    @JvmStatic
    fun passwordToEntropy(password: String): ByteArray =
        MessageDigest.getInstance("MD5").digest(password.toByteArray(Charsets.UTF_8))
}
