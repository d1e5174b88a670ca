/*
 * Moves the MD5-check event onto the main thread, and ignores it once the fragment is detached.
 */
package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupStatusFragment.onMD5Check() {
    if (isAdded){
        withContext(Dispatchers.Main){
            onMD5CheckUpdate()
        }
    }
}
