package com.elnolix.sdk.core.app

import android.os.PowerManager
import com.bumptech.glide.c_2
import app.support2.AppUtils

/**
 * Fetched on every call, not cached; a null or wrong-typed result fails the cast.
 */
internal object PowerManagerGetter : () -> PowerManager {
    override fun invoke(): PowerManager {
        return c_2.A(AppUtils.getApplication(), PowerManager::class.java) as PowerManager
    }
}
