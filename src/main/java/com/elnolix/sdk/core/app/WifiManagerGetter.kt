/*
 * On each call, fetches the Wi-Fi service from AppUtils' Application. A null lookup fails the
 * non-null cast rather than returning null.
 */
package com.elnolix.sdk.core.app

import android.net.wifi.WifiManager
import androidx.core.content.ContextCompat
import app.support2.AppUtils

internal object WifiManagerGetter : () -> WifiManager {
    override fun invoke(): WifiManager {
        return ContextCompat.getSystemService(AppUtils.getApplication(), WifiManager::class.java) as WifiManager
    }
}
