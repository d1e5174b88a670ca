package com.elnolix.android.files.viewmodel

import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.base.enums.AllowedMediaType
import com.tencent.mars.xlog.Log
import java8.nio.file.Files
import java8.nio.file.Path
import kotlinx.coroutines.G_2
import kotlinx.coroutines.withContext

/**
 * 获取文件列表
 */
private suspend fun FileItemsViewModel.getMediaFiles(
    path: Path,
    filterType: AllowedMediaType,
    sortTimeCache: MutableMap<String, Long>
) {
    // isMediaMode stays true for the whole walk, and postTmpFilesEvent publishes interim lists
    // only while it is true.
    isMediaMode = true
    val fileList = withContext(G_2.b) {
        val fileList = ArrayList<FileItem>()
        if (!ViewClickTracker.exists(path)) {
            Log.i("FileItemsViewModel", "get file items root path is not exists")
            // A missing root returns an empty list before the try, so neither the finally block
            // nor the count update runs.
            return@withContext fileList
        }
        val startTime = System.currentTimeMillis()

        try {
            tmpFilesLive.B(true)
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
            // Walk errors are only logged, and the items collected so far are still returned.
            Log.e("FileItemsViewModel", e.stackTraceToString())
        } finally {
            // The finally block runs even after a failure, so tmpFilesLive always gets false.
            itemCountLive.B(fileList.size)
            tmpFilesLive.B(false)
        }

        Log.i("FileItemsViewModel", "getFileItems time: ${System.currentTimeMillis() - startTime}")
        fileList
    }.sortedByDescending { it.lastModifiedTime }.toMutableList()

    isMediaMode = false
    // Items already in cachedItems are removed before publishing, and the cache is then cleared.
    fileList.removeAll(cachedItems)
    setFileItems(fileList)
    cachedItems.clear()
}
