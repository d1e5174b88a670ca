/*
 * Groups files on the IO dispatcher, then hands the result to onUpdate on the main dispatcher.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateList(
    files: List<FileItem>?,
    fragment: AlbumFileItemListFragment,
    photo: Photo?,
    type: AllowedMediaType?,
    onUpdate: (List<PhotoGroup<FileItem>>?) -> Unit
) {
    // 在指定调度器上执行
    val groupedData = withContext(Dispatchers.IO) {
        // A null type falls back to AllowedMediaType.BOTH.
        groupedData(files, fragment, photo, type ?: AllowedMediaType.BOTH)
    }
    // The callback runs on Main, after grouping has finished.
    withContext(Dispatchers.Main) {
        updateListBlock(onUpdate, groupedData)
    }
}
