package com.elnolix.android.files.viewmodel

import com.elnolix.android.files.file.FileItem

private fun FileItemsViewModel.postTmpFilesEvent(
    currentTime: Long,
    fileList: MutableList<FileItem>
) {
    synchronized(removeLock) {
        // This allows at most one publish per 1500 ms. With lastSortTime at 0, a call at 1000 is
        // skipped and a call at 1500 publishes.
        if (isMediaMode && currentTime - lastSortTime >= 1500L) {
            lastSortTime = currentTime
            mediaFilesLive.B(
                fileList.sortedByDescending { it.lastModifiedTime }
            )
        }
    }
}
