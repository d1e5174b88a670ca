package com.elnolix.app.album.fragment

import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateList(
    value: List<FileItem>?,
    fragment: AlbumFileItemListFragment,
    anchorPhoto: Photo?,
    filterType: AllowedMediaType,
    block: (List<PhotoGroup<FileItem>>?) -> Unit
) {
    // 在指定调度器上执行
    val groupedData = withContext(Dispatchers.IO) {
        groupedData(value, fragment, anchorPhoto, filterType)
    }
    withContext(Dispatchers.Main) {
        updateListBlock(block, groupedData)
    }
}
