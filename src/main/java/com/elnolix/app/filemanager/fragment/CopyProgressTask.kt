package com.elnolix.app.filemanager.fragment

import app.router.AppContextHolder
import java8.nio.file.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BackupStatusFragment.copyProgressTask(
    transfered: Long,
    copyStatusCallbacks: BackupCopyCallback,
    max: Long,
    currentPath: p_2,
) {
    if (!isFragmentActive()) return
    withContext(Dispatchers.Main) {
        // Zero resets the start time and blanks the view without cancelling runners.
        if (transfered == 0L) {
            transferStats.startTime = System.currentTimeMillis()
            progressBarOf().progress = 0
            percentTextOf().text = "0%"
            countTextOf().text = ""
            sizeTextOf().text = ""
            return@withContext
        }
        // Runners are cancelled even when this update is then skipped.
        progressRunner?.cancel()
        resultRunner?.cancel()
        // The first progress update after a start is skipped.
        if (copyStatusCallbacks.count < 1) {
            // copyStartTask resets count to 0, so one update is skipped per copy start.
            copyStatusCallbacks.count++
            return@withContext
        }
        val fileName = currentPath.fileName.toString()
        AppContextHolder.scopeOf(this@copyProgressTask).launch {
            setBackingUpView(transfered, max, fileName)
        }
    }
}
