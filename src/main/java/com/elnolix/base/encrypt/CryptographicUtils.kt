package com.elnolix.base.encrypt

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** AES helpers over javax.crypto: CBC with an IV for data, ECB for the signature; both with PKCS#5 padding. */
class CryptographicUtils {

    /** Encrypts [data] with AES-CBC; [key] is 16, 24 or 32 bytes and [iv] 16 bytes. */
    fun aesCbcEncrypt2ByteArray(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray =
        cbc(Cipher.ENCRYPT_MODE, key, iv).doFinal(data)

    /** Reverses [aesCbcEncrypt2ByteArray]. */
    fun aesCbcDecrypt2ByteArray(data: ByteArray, key: ByteArray, iv: ByteArray): ByteArray =
        cbc(Cipher.DECRYPT_MODE, key, iv).doFinal(data)

    /** Encrypts [data] with AES-ECB (no IV). */
    fun aesEcbEncrypt2ByteArray(data: ByteArray, key: ByteArray): ByteArray =
        ecb(Cipher.ENCRYPT_MODE, key).doFinal(data)

    /** Reverses [aesEcbEncrypt2ByteArray]. */
    fun aesEcbDecrypt2ByteArray(data: ByteArray, key: ByteArray): ByteArray =
        ecb(Cipher.DECRYPT_MODE, key).doFinal(data)

    private fun cbc(mode: Int, key: ByteArray, iv: ByteArray): Cipher =
        Cipher.getInstance("AES/CBC/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }

    private fun ecb(mode: Int, key: ByteArray): Cipher =
        Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(mode, SecretKeySpec(key, "AES")) }
}
