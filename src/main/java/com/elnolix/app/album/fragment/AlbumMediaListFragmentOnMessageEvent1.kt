/*
 * Appends to findItems each source media of the backup view model whose path, taken relative to
 * storageRootPath, is in relativePaths, and returns that same list.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

private fun collectFindItems(
    fragment: AlbumMediaListFragment,
    findItems: CopyOnWriteArrayList<Media>,
    storageRootPath: Path,
    relativePaths: Set<Path>
): CopyOnWriteArrayList<Media> {
    fragment.backupPhotosViewModel.sourceMedias.value?.forEach { entry ->
        val sourcePath = java.nio.file.FileSystems.getDefault().getPath((entry.value as Media).path)//本地文件路径
        // relativize throws if one path is absolute and the other relative.
        val relativePath = storageRootPath.relativize(sourcePath)//相对路径
        if (relativePaths.contains(relativePath)) {
            findItems.add(entry.value as Media)
        }
    }
    return findItems
}
