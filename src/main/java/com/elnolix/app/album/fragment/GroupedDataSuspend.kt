/*
 * Builds the date-grouped, page-limited media list for the album grid. Media are filtered by
 * allowed type, cut to every page up to the current one, and grouped under a date key formatted
 * for the chosen grouping mode. Groups keep the order in which their first item appears.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.GroupByType
import com.elnolix.base.router.service.IMediaService
import com.tencent.mars.xlog.Log
import router.ServiceRouter

/**
 * Returns null when medias is null.
 */
internal suspend fun AlbumMediaListFragment.groupedData(
    medias: List<Media>?,
    anchorPhoto: Photo?,
    filterType: AllowedMediaType
): List<PhotoGroup<Media>>? {
    // BOTH skips the media-service check; any other type asks the service about each item's mime
    // type.
    val allMediaItemList = medias?.toMutableList()?.filter {
        filterType == AllowedMediaType.BOTH || ServiceRouter.getService(
            IMediaService::class.java
        ).isAllowedMedia(it.mimeType, filterType)
    }
    //获取分组模式
    val groupBy = filterViewModel.groupByData.value?.groupBy ?: GroupByType.DAY
    // Pages hold 2000 items; jump to the page containing the anchor photo
    if (anchorPhoto != null) {
        // Example: an anchor at index 4500 gives page 2, while a missing anchor makes indexOf
        // return -1, which divides to page 0.
        savedScrollOffset =
            ((allMediaItemList?.indexOf(anchorPhoto) ?: 0) / 2000)
    }

    //至少从第一页开始
    var toIndex = (savedScrollOffset + 1) * 2000
    val size = allMediaItemList?.size ?: 0
    // Example: page 2 asks for 6000 items, and with only 5200 items the end is clamped to 5200.
    if (toIndex > size) toIndex = size
    Log.d("AlbumMediaListFragment", "groupMediasByDate toIndex: $toIndex")
    val groupedPhotos = allMediaItemList?.slice(0 until toIndex)
        ?.groupBy { AlbumUtil.formatGroupDate(it.sortTime(), groupBy) }
    return groupedPhotos?.map { PhotoGroup(date = it.key, photos = it.value) }
}
