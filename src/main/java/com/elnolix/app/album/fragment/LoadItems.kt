/*
 * Loads one page of media into the grid. It resolves the first storage volume, then filters and
 * trims the items off the main thread. In media mode it drops cached items, and finally it groups
 * the rest and submits them with the grid's span count. Any exception is logged, not rethrown.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.enums.GroupByType
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.LiveDataUtils.getValueCompat

internal suspend fun AlbumFileItemListFragment.loadItems(items: List<FileItem>) {
    try {
        val volume = getValueCompat(StorageVolumes.volumes).firstOrNull()
        initSetupView(volume)
        // With no volume, the no-drive state is shown and nothing is submitted.
        if (volume == null) {
            showNoDetectDrive()
        } else {
            // Grouping falls back to DAY when no choice has been set.
            val groupBy = filterViewModel.groupByLiveData.value?.groupBy ?: GroupByType.DAY
            val filterType = filterViewModel.filterTypeLiveData.value
            // Filter and trim off the main thread, 2000 items per page.
            val rawItems = withContext(Dispatchers.IO) { subList(items, 2000, filterType) }
                .toMutableList()
            if (fileItemsViewmodel.isMediaMode) {
                val cachedItems = fileItemsViewmodel.cachedItems
                if (cachedItems.isNotEmpty()) {
                    // Removal matches by equality, so cached items are not submitted again.
                    rawItems.removeAll(cachedItems)
                }
            }
            rawItems.updateList(groupType = groupBy, filterType = filterType) { groups: List<PhotoGroup<FileItem>>? ->
                val spanCount =
                    (recyclerView.layoutManager as GridLayoutManager).spanCount
                submitWithEmpty(groups, spanCount)
            }
        }
    }catch (e : Exception){
      Log.e("AlbumFileItemListFragment",e.stackTraceToString())
    }
}
