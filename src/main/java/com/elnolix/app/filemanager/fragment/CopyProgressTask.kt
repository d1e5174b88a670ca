/*
 * Turns a copy progress report into view updates on the main thread. A transfered value of 0
 * stamps startTime and clears the progress widgets. Any other value stops the timers and, once the
 * first report has been skipped, launches backingUpViewUpdate with the current file name.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.lifecycleScope
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BackupStatusFragment.copyProgressTask(
    transfered: Long,
    copyStatusCallbacks: BackupCopyCallback,
    max: Long,
    currentPath: Path,
) {
    if (!isFragmentActive()) return
    withContext(Dispatchers.Main) {
        if (transfered == 0L) {
            backupTask.startTime = System.currentTimeMillis()
            progressBar.progress = 0
            percentText.text = "0%"
            detailText.text = ""
            sizeText.text = ""
            return@withContext
        }
        scanTimer?.stop()
        checkTimer?.stop()
        // The first progress update after a start is skipped.
        if (copyStatusCallbacks.count < 1) {
            // copyStartTask resets count to 0, so the first non-zero report raises it to 1 and
            // every later one updates the view.
            copyStatusCallbacks.count++
            return@withContext
        }
        val fileName = currentPath.fileName.toString()
        this@copyProgressTask.lifecycleScope.launch {
            backingUpViewUpdate(transfered, max, fileName)
        }
    }
}
