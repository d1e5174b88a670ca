package com.elnolix.app.filemanager.fragment

import app.notification.NotificationHelper
import app.router.AppContextHolder
import com.elnolix.app.filemanager.R
import com.tencent.mars.xlog.Log
import java8.nio.file.p_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun BackupStatusFragment.copyFailTask(
    failCode: Int,
    checkMD5Fail: List<p_2>,
    copyFail: List<p_2>,
) {
    // An inactive fragment gets no view, notification or log output.
    if (!isFragmentActive()) return
    withContext(Dispatchers.Main) {
        progressRunner?.cancel()
        resultRunner?.cancel()
        if (showNotification) {
            context?.let {
                // Clears notification 291 and shows 293; the complete path shows 292 instead.
                NotificationHelper.cancel(it, 291)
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
        // Only checkMD5Fail reaches the view; copyFail entries are only written to the log.
        AppContextHolder.scopeOf(this@copyFailTask).launch {
            setBackupFailView(failCode, checkMD5Fail)
        }
    }
}
