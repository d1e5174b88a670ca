package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.elnolix.android.files.navigation.StorageVolumes

/**
 * Always runs the load on the IO dispatcher, whatever dispatcher the caller is on.
 */
internal suspend fun SelectStorageFragment.loadStorageCoroutine() {
    withContext(Dispatchers.IO) {
        StorageVolumes.load()
    }
}
