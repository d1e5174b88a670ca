/*
 * Collects candidate paths from src by running StartBackupCopy on the IO dispatcher, drops every
 * entry whose file name is exactly Android, and copies the rest to the view model's destination as
 * a CopyFolderJob. If nothing remains, it calls switchState(7) instead. The job is stored in
 * fileJob and its total is stored as the view model's progress.
 */
package com.elnolix.app.filemanager.fragment

import com.elnolix.android.files.filejob.CopyFolderJob
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.android.files.filejob.FileJobHelper
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun BackupStatusFragment.startBackup(src: Path) {
    if (!this.isFragmentActive()) {
        return
    }
    val pathList = mutableListOf<Path>()
    withContext(Dispatchers.IO) {
        StartBackupCopy(src, pathList).invoke()
    }
    // 跳过名为 Android 的目录
    val newList = mutableListOf<Path>()
    pathList.forEach{ path ->
        if (path.fileName.toString() != "Android") {
            newList.add(path)
        }
    }

    if (newList.isNotEmpty()) {
        viewModel.pathWrapper?.destination?.let { destination ->
            if (!this.isFragmentActive()) {
                return
            } else {
                val job = CopyFolderJob(newList, destination, progressListener, UserPreferences.getBoolean("file_manager_check_integrity"))
                FileJobHelper.start(job, requireContext())
                fileJob = job
                viewModel.progress = fileJob?.total ?: 0
            }
        }
    } else {
        switchState(7)
    }
}
