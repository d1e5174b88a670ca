/*
 * Keeps only items of the chosen media type, with null or any other type keeping both images and
 * videos, then takes the first (savedScrollOffset + 1) × page matches.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.file.isImage
import com.elnolix.android.files.file.isVideo
import com.elnolix.base.enums.AllowedMediaType

internal inline fun AlbumFileItemListFragment.subList(
    items: List<FileItem>, page: Int, filterType: AllowedMediaType?
) =
    when (filterType) {
        AllowedMediaType.PHOTOS -> items.filter { item -> item.mimeType.isImage() }
        AllowedMediaType.VIDEOS -> items.filter { item -> item.mimeType.isVideo() }
        else -> items.filter { item -> item.mimeType.isImage() || item.mimeType.isVideo() }
    }.take((savedScrollOffset + 1) * page)
