package com.elnolix.app.filemanager.fragment

import app.router.AppContextHolder
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

internal suspend fun BackupStatusFragment.copyStartTask(
    fileCount: Int,
    size: Long,
    copyStatusCallbacks: BackupCopyCallback,
) {
    Log.i("BackupResultFragment", "backup onCopyStart, fileCount: $fileCount, size: $size")
    transferStats.startTime = System.currentTimeMillis()
    // Resetting count makes the next nonzero progress update be skipped.
    copyStatusCallbacks.count = 0
    AppContextHolder.scopeOf(this).launch {
        // The view starts at 0 of 1 with no file name.
        setBackingUpView(0L, 1L, "")
    }
}
