package com.elnolix.base.encrypt.helper

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyPair
import java.security.KeyPairGenerator

/**
 * 获取 RsaKeyPair
 */
val rsaKeyPair: Lazy<KeyPair> = lazy {
    // Generated only on first access in each process, under a fixed alias. Each new process
    // generates a fresh pair under that alias.
    KeyPairGenerator.getInstance(
        KeyProperties.KEY_ALGORITHM_RSA,
        "AndroidKeyStore"
    ).apply {
        initialize(
            KeyGenParameterSpec.Builder(
                "elnolix_keystore_alias",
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
