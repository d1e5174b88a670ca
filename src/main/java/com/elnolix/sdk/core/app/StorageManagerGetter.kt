/*
 * On each call, fetches the storage service from AppUtils' Application via ContextCompat. A null
 * result fails the non-null cast.
 */
package com.elnolix.sdk.core.app

import android.os.storage.StorageManager
import androidx.core.content.ContextCompat
import app.support2.AppUtils

internal object StorageManagerGetter : () -> StorageManager {
    override fun invoke(): StorageManager {
        return ContextCompat.getSystemService(AppUtils.getApplication(), StorageManager::class.java) as StorageManager
    }
}
