/*
 * On each call, fetches the power service from AppUtils' Application. A null lookup fails the
 * non-null cast.
 */
package com.elnolix.sdk.core.app

import android.os.PowerManager
import androidx.core.content.ContextCompat
import app.support2.AppUtils

internal object PowerManagerGetter : () -> PowerManager {
    override fun invoke(): PowerManager {
        return ContextCompat.getSystemService(AppUtils.getApplication(), PowerManager::class.java) as PowerManager
    }
}
