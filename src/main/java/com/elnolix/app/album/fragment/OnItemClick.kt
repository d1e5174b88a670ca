/*
 * Opens the photo page for a tapped item, passing the current media list narrowed to the selected
 * type, or the whole list when the type is BOTH or unset.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.router.service.IMediaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.ServiceRouter

internal suspend fun AlbumMediaListFragment.onItemClick(item: Photo) {
    val list = withContext(Dispatchers.IO) {
        val files = mediaViewModel.mediaState.value.media
        val mediaType = filterViewModel.mediaType.value as AllowedMediaType? ?: AllowedMediaType.BOTH
        val fileList = when (mediaType) {
            AllowedMediaType.BOTH -> { files }

            else -> files.filter {
                // Each file is checked by its MIME type through the routed media service.
                ServiceRouter.getService(IMediaService::class.java).isAllowedMedia(it.mimeType, mediaType)
            }
        }
        fileList
    }

    ServiceRouter.getService(IMediaService::class.java).openPhotoPage(list, item, this)
}
