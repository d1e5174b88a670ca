package com.elnolix.android.files.viewmodel

import com.elnolix.android.files.file.FileItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

private fun FileItemsViewModel.postTmpFilesEvent(
    currentTime: Long,
    fileList: MutableList<FileItem>
) {
    synchronized(removeLock) {
        // This allows at most one publish per 1500 ms. With lastSortTime at 0, a call at 1000 is
        // skipped and a call at 1500 publishes.
        if (isMediaMode && currentTime - lastSortTime >= 1500L) {
            lastSortTime = currentTime
            mediaFilesLive.postValue(
                fileList.sortedByDescending { it.lastModifiedTime }
            )
        }
    }
}

/** Publishes the partial list of a running walk (at most every 1.5 s), from the view model's scope. */
fun launchPostTmpFilesEvent(viewModel: FileItemsViewModel, currentTime: Long, fileList: MutableList<FileItem>): kotlinx.coroutines.Job {
    // The walk's own thread copies the list, and only when it may be published: no copy per file.
    val snapshot = if (currentTime - viewModel.lastSortTime >= 1500L) fileList.toMutableList() else mutableListOf()
    return viewModel.viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { viewModel.postTmpFilesEvent(currentTime, snapshot) }
}
