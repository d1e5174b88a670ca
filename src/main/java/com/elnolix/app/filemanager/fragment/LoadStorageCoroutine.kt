package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elnolix.android.files.navigation.StorageVolumes

/**
 * Always runs the load on the main thread, whatever dispatcher the caller is on.
 */
internal suspend fun SelectStorageFragment.loadStorageCoroutine() {
    withContext(Dispatchers.Main) {
        StorageVolumes.load()
    }
}
