/*
 * Starts a backup's display by logging the totals, stamping startTime, zeroing the counter that
 * copyProgressTask uses to skip its first report, and drawing an empty progress view.
 */
package com.elnolix.app.filemanager.fragment

import androidx.lifecycle.lifecycleScope
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.launch

internal suspend fun BackupStatusFragment.copyStartTask(
    fileCount: Int,
    size: Long,
    copyStatusCallbacks: BackupCopyCallback,
) {
    Log.i("BackupResultFragment", "backup onCopyStart, fileCount: $fileCount, size: $size")
    backupTask.startTime = System.currentTimeMillis()
    copyStatusCallbacks.count = 0
    lifecycleScope.launch {
        backingUpViewUpdate(0L, 1L, "")
    }
}
