package com.elnolix.base.encrypt.helper

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey

/**
 * 获取 RsaKeyPair
 */
val rsaKeyPair: Lazy<KeyPair> = lazy {
    // Made on first access in each process, under its own fixed alias: a pair already kept there
    // by an earlier process is reused; only when none is kept is a fresh pair generated there.
    val keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
    if (keyStore.containsAlias("elnolix_keystore_rsa_alias")) {
        return@lazy KeyPair(
            keyStore.getCertificate("elnolix_keystore_rsa_alias").publicKey,
            keyStore.getKey("elnolix_keystore_rsa_alias", null) as PrivateKey
        )
    }
    KeyPairGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_RSA,
        "AndroidKeyStore"
    ).apply {
        initialize(
            KeyGenParameterSpec.Builder(
                "elnolix_keystore_rsa_alias",
                KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
            ).apply {
                // The key can only be used with the paddings listed here, so ciphers must use
                // PKCS#1.
                setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                setDigests(KeyProperties.DIGEST_SHA256)
            }.build()
        )
    }.generateKeyPair()
}
