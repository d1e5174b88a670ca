/*
 * Collects media files under a root by walking the tree on the IO dispatcher with
 * MediaFileVisitor, which gets the output list, the filter type, the sort-time cache and the view
 * model. isMediaMode stays true only during the walk, which lets postTmpFilesEvent publish partial
 * lists. The result is then sorted newest first, items already in cachedItems are dropped, the
 * rest go to setFileItems, and the cache is emptied.
 */
package com.elnolix.android.files.viewmodel

import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.base.enums.AllowedMediaType
import com.tencent.mars.xlog.Log
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext

/**
 * 获取文件列表
 */
private suspend fun FileItemsViewModel.getMediaFiles(
    path: Path,
    filterType: AllowedMediaType,
    sortTimeCache: MutableMap<String, Long>
) {
    isMediaMode = true
    val fileList = withContext(Dispatchers.IO) {
        val fileList = ArrayList<FileItem>()
        // A missing root yields an empty list, and that empty list still replaces the shown items.
        if (!ViewClickTracker.exists(path)) {
            Log.i("FileItemsViewModel", "get file items root path is not exists")
            return@withContext fileList
        }
        val startTime = System.currentTimeMillis()

        // tmpFilesLive is reset and the item count is posted in finally, so both happen even when
        // the walk throws. The exception is only logged, and the partial list is kept.
        try {
            tmpFilesLive.postValue(true)
            Files.walkFileTree(
                path,
                MediaFileVisitor(
                    this,
                    sortTimeCache,
                    filterType,
                    fileList,
                    this@getMediaFiles
                )
            )
        } catch (e: Exception) {
            Log.e("FileItemsViewModel", e.stackTraceToString())
        } finally {
            itemCountLive.postValue(fileList.size)
            tmpFilesLive.postValue(false)
        }

        Log.i("FileItemsViewModel", "getFileItems time: ${System.currentTimeMillis() - startTime}")
        fileList
    }.sortedByDescending { it.lastModifiedTime }.toMutableList()

    isMediaMode = false
    fileList.removeAll(cachedItems)
    setFileItems(fileList)
    cachedItems.clear()
}

/** Walks [root] on the IO dispatcher in the view model's scope (FileItemsViewModel.loadMediaFiles keeps the job). */
fun launchGetMediaFiles(
    viewModel: FileItemsViewModel,
    root: Path,
    sortTimeCache: MutableMap<String, Long>,
    filterType: AllowedMediaType
): Job = viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.getMediaFiles(root, filterType, sortTimeCache) }
