package com.elnolix.sdk.core.app

import android.os.storage.StorageManager
import com.bumptech.glide.c_2
import app.support2.AppUtils

/**
 * Fetched on every call, not cached; a null or wrong-typed result fails the cast.
 */
internal object StorageManagerGetter : () -> StorageManager {
    override fun invoke(): StorageManager {
        return c_2.A(AppUtils.getApplication(), StorageManager::class.java) as StorageManager
    }
}
