/*
 * Finishes a backup on the main thread by stopping both timers, optionally replacing notification
 * 291 with a success notification, and passing the copied size and file count to
 * backupCompleteViewUpdate in a lifecycle coroutine.
 */
package com.elnolix.app.filemanager.fragment

import app.notification.NotificationHelper
import androidx.lifecycle.lifecycleScope
import com.elnolix.android.files.filejob.TransferInfo
import com.elnolix.app.filemanager.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BackupStatusFragment.copyCompleteTask(transferInfo: TransferInfo?) {
    // Returns without touching timers, notifications or views when the fragment is not active.
    if (!isFragmentActive()) return
    withContext(Dispatchers.Main) {
        scanTimer?.stop()
        checkTimer?.stop()
        if (showNotification) {
            context?.let {
                NotificationHelper.cancel2(it, 291)
                val backupCompleteTip = getString(R.string.app_filemanager_offload_success_tip)
                NotificationHelper.show(it, backupCompleteTip, "", 292)
            }
        }
        // A null transferInfo gives 0 bytes and 0 files, so the completion view is still updated.
        val copySize = transferInfo?.size ?: 0L
        val copyCount = transferInfo?.fileCount ?: 0
        this@copyCompleteTask.lifecycleScope.launch {
            backupCompleteViewUpdate(copySize, copyCount)
        }
    }
}
