/*
 * Forwards a file-job start to copyStartTask on the main thread, and skips it once the fragment is
 * no longer added.
 */
package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupStatusFragment.onFileJobStart(
    fileCount: Int,
    size: Long,
    copyCallback: BackupCopyCallback
) {
    if (isAdded){
        withContext(Dispatchers.Main){
            this@onFileJobStart.copyStartTask(fileCount, size, copyCallback)
        }
    }
}
