package com.elnolix.app.filemanager.fragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupStatusFragment.onFileJobStart(
    fileCount: Int,
    size: Long,
    copyCallback: BackupStatusCopyCallback
) {
    if (z()){
        // Nothing runs unless z() returns true; the update then runs on the main thread.
        withContext(Dispatchers.Main){
            // this@onFileJobStart is the fragment, not the withContext scope.
            onFileJobStartUpdate(fileCount, size, this@onFileJobStart, copyCallback)
        }
    }
}
