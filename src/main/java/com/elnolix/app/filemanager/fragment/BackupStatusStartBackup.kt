package com.elnolix.app.filemanager.fragment

import com.elnolix.android.files.filejob.CopyFileJob
import com.elnolix.android.files.filejob.FileJobHelper
import java8.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns without scanning when the fragment is inactive.
 */
internal suspend fun BackupStatusFragment.startBackup(src: Path) {
    if (!this.isFragmentActive()) {
        return
    }
    val pathList = mutableListOf<Path>()
    withContext(Dispatchers.IO) {
        collectPaths(src, pathList)
    }
    // 跳过名为 Android 的目录
    val newList = mutableListOf<Path>()
    pathList.forEach{ path ->
        if (path.fileName.toString() != "Android") {
            newList.add(path)
        }
    }

    if (newList.isNotEmpty()) {
        // A null destination skips the copy with no status. Activity is rechecked because the
        // fragment may go inactive during the IO walk.
        viewModel.pathWrapper?.destination?.let { destination ->
            if (!this.isFragmentActive()) {
                return
            } else {
                val job = CopyFileJob(newList, destination, progressListener)
                FileJobHelper.start(job, requireContext())
                fileJob = job
                viewModel.progress = fileJob?.total ?: 0
            }
        }
    } else {
        // Reached when nothing is left after filtering.
        status(7)
    }
}
