/*
 * Filters files by allowed media type, keeps the 2000-item pages up to the anchor's page, and
 * buckets them into PhotoGroups by formatted sort-time date, updating the fragment's
 * savedScrollOffset.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.GroupByType
import com.elnolix.base.router.service.IMediaService
import com.tencent.mars.xlog.Log
import router.ServiceRouter

suspend fun groupedData(
    value: List<FileItem>?,
    fragment: AlbumFileItemListFragment,
    anchorPhoto: Photo?,
    filterType: AllowedMediaType
): List<PhotoGroup<FileItem>>? {
    // 根据筛选类型过滤数据
    val filteredValue = value?.toMutableList()?.filter { item ->
        ServiceRouter.getService(IMediaService::class.java)
            .isAllowedMedia(item.mimeTypeName, filterType)
    }

    // 根据筛选条件对数据进行分组
    val groupBy = fragment.filterViewModel.groupByData.value?.groupBy ?: GroupByType.DAY

    // 比较目标文件的索引
    val anchorIndex = filteredValue?.indexOf(anchorPhoto)

    // Without an anchor the earlier savedScrollOffset is kept; an absent anchor gives index -1,
    // which divides to page 0.
    if (anchorPhoto != null) {
        fragment.savedScrollOffset = (anchorIndex ?: 0) / 2000
    }
    // 每页 2000 条，只分组到锚点所在页（含）为止的数据
    val maxIndex =
        (fragment.savedScrollOffset + 1) * 2000
    // E.g. anchor index 4500 gives page 2 and maxIndex 6000; with 5000 items toIndex is 5000.
    val toIndex = if (maxIndex > (filteredValue?.size ?: 0)) {
        filteredValue?.size ?: 0
    } else {
        maxIndex
    }
    Log.d("AlbumFileItemListFragment", "groupMediasByDate toIndex: $toIndex")

    val groupedByDate = filteredValue?.map {
        Pair(it, it.sortTime())
    }?.slice(0 until toIndex)?.groupBy {
        AlbumUtil.formatGroupDate(it.second, groupBy)
    }

    val data = groupedByDate?.map { (date, items) ->
        PhotoGroup(date, items.map { it.first })
    }
    Log.d("AlbumFileItemListFragment", "groupFileItemsByGroupType size: ${data?.size}")
    // Null input yields null, not an empty list.
    return data
}
