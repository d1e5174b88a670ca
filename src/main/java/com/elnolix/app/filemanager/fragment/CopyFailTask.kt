/*
 * Handles a failed backup on the main thread. It stops both timers, optionally replaces
 * notification 291 with a failure notification, logs the fail code and every path in both lists,
 * then runs SetBackupFailViewJob in a lifecycle coroutine.
 */
package com.elnolix.app.filemanager.fragment

import app.notification.NotificationHelper
import androidx.lifecycle.lifecycleScope
import com.elnolix.app.filemanager.R
import com.tencent.mars.xlog.Log
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BackupStatusFragment.copyFailTask(
    failCode: Int,
    checkMD5Fail: List<Path>,
    copyFail: List<Path>,
) {
    // Returns without logging or updating anything when the fragment is not active.
    if (!isFragmentActive()) return
    withContext(Dispatchers.Main) {
        scanTimer?.stop()
        checkTimer?.stop()
        if (showNotification) {
            context?.let {
                NotificationHelper.cancel2(it, 291)
                val backupFailTip = getString(R.string.app_filemanager_offload_fail_tip)
                NotificationHelper.show(it, backupFailTip, "", 293)
            }
        }
        Log.i("BackupResultFragment", "backup failCode: $failCode")
        checkMD5Fail.forEach {
            Log.i("BackupResultFragment", "checkMD5Fail: $it")
        }
        copyFail.forEach {
            Log.i("BackupResultFragment", "copyFail: $it")
        }
        this@copyFailTask.lifecycleScope.launch {
            // Only the checkMD5Fail paths reach the view job, while copyFail paths are only logged
            // above.
            SetBackupFailViewJob(this@copyFailTask, failCode, checkMD5Fail).run()
        }
    }
}
