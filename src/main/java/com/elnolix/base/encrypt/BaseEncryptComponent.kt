package com.elnolix.base.encrypt

import android.app.Application
import android.content.res.Configuration
import android.security.keystore.KeyGenParameterSpec

import kotlinx.coroutines.SupervisorJob
import com.elnolix.base.encrypt.helper.KeystoreHelper

import java.security.KeyStore
import javax.crypto.KeyGenerator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import v4.AppComponent

class BaseEncryptComponent : AppComponent {
    private val coroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.IO
    )

    override fun onAppCreate(application: Application) {
        // Key setup runs asynchronously, so on a first start onAppCreate returns before the key exists.
        coroutineScope.launch {
            // 访问 KeystoreHelper 以触发其初始化
            KeystoreHelper.state
            // The key store keeps the key across app starts; only a first start generates it.
            if (KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.containsAlias("elnolix_keystore_alias")) {
                return@launch
            }
            val keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore")
            // Purpose 3 combines encrypt (1) and decrypt (2); GCM mode needs no padding.
            keyGenerator.init(
                KeyGenParameterSpec.Builder("elnolix_keystore_alias", 3)
                    .setBlockModes("GCM")
                    .setEncryptionPaddings("NoPadding")
                    .build()
            )
            // The returned key is not kept; later use looks it up in AndroidKeyStore by alias.
            keyGenerator.generateKey()
        }
    }

    override fun onAppStart() {}

    override fun onAppForeground() {}

    override fun onAppBackground() {}

    override fun onAppTerminate() {}

    override fun onLowMemory() {}

    override fun onConfigurationChanged(config: Configuration) {}
}
