/** The coroutine bodies BackupCopyCallback launches in the status screen's scope, one per job event. */
@file:JvmName("BackupCopyCallbackJobs")

package com.elnolix.app.filemanager.fragment

import android.text.format.Formatter
import com.elnolix.android.files.filejob.CopyFolderJob
import com.elnolix.android.files.filejob.TransferInfo
import kotlinx.coroutines.CoroutineScope
import java.nio.file.Path

fun onScanStartJob(fragment: BackupStatusFragment): suspend CoroutineScope.() -> Unit = {
    fragment.onScanStart()
}

fun onFileJobStartJob(fragment: BackupStatusFragment, fileCount: Int, size: Long, callback: BackupCopyCallback): suspend CoroutineScope.() -> Unit = {
    fragment.onFileJobStart(fileCount, size, callback)
}

fun onFileJobProgressJob(fragment: BackupStatusFragment, transferred: Long, callback: BackupCopyCallback, total: Long, currentPath: Path): suspend CoroutineScope.() -> Unit = {
    fragment.copyProgressTask(transferred, callback, total, currentPath)
}

fun onMD5CheckJob(fragment: BackupStatusFragment): suspend CoroutineScope.() -> Unit = {
    fragment.onMD5Check()
}

fun onFileJobCompleteJob(fragment: BackupStatusFragment, info: TransferInfo?): suspend CoroutineScope.() -> Unit = {
    fragment.copyCompleteTask(info)
}

/** For no space (2) the shortfall on the destination is kept for the failure text. */
fun onFileJobFailJob(fragment: BackupStatusFragment, reason: Int, info: TransferInfo?, checkMD5Fail: List<*>?, copyFail: List<*>?): suspend CoroutineScope.() -> Unit = {
    val target = info?.targetDir
    if (reason == 2 && target != null && fragment.context != null) {
        val shortfall = info.totalSize - CopyFolderJob.freeSpace(target)
        fragment.viewModel.neededSpace = Formatter.formatFileSize(fragment.requireContext(), maxOf(0L, shortfall))
    }
    fragment.copyFailTask(reason, checkMD5Fail.orEmpty().filterIsInstance<Path>(), copyFail.orEmpty().filterIsInstance<Path>())
}
