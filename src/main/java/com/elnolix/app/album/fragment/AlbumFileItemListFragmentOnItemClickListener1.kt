/*
 * Opens the photo page for a tapped photo. The current items are first filtered by the active
 * media type on the default dispatcher.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.router.service.IMediaService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import router.ServiceRouter

internal suspend fun onItemClickListener1(photo: Photo, fragment: AlbumFileItemListFragment) {
    // A null item list becomes an empty ArrayList, so openPhotoPage never gets null.
    val allowedMediaTypes = withContext(Dispatchers.Default) {
        // A null filter counts as BOTH, which passes the list through unfiltered.
        val type = fragment.filterViewModel.filterTypeLiveData.value ?: AllowedMediaType.BOTH
        val list = fragment.fileItemsViewmodel.currentItems
        if (type != AllowedMediaType.BOTH) list?.filter { file ->
            ServiceRouter.getService(IMediaService::class.java).isAllowedMedia(file.mimeTypeName, type)
        } else list
    } ?: ArrayList()
    ServiceRouter.getService(IMediaService::class.java).openPhotoPage(allowedMediaTypes, photo, fragment)
}
