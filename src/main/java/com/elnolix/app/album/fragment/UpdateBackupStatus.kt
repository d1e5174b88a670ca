/*
 * Rebinds the visible grid range, plus two rows beyond it, with the backup-status payload after
 * debounced backup events; a layout manager that is not a grid makes it do nothing.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.GroupByType
import com.tencent.mars.xlog.Log

/**
 * Rebinds the visible items, plus two rows' worth of margin, with the backup status payload.
 */
class UpdateBackupStatus(
    private val fragment: AlbumMediaListFragment,
) {

    suspend operator fun invoke(media: Media?) {
        val layoutManager = fragment.recyclerView.layoutManager
        (layoutManager as? GridLayoutManager)?.let { gridLayoutManager ->
            val firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()
            val message = "updateBackupStatue start: $firstVisibleItem, end: $lastVisibleItem"
            Log.i("AlbumMediaListFragment", message)

            // With no grouping chosen yet, the span count is taken for DAY.
            val groupBy = fragment.filterViewModel.groupByData.value?.groupBy ?: GroupByType.DAY

            // Count is the visible span plus two rows: positions 10 to 30 with a span of 4 give 20
            // + 8 = 28 items starting at 10.
            fragment.mediaAdapter.notifyItemRangeChanged(firstVisibleItem,
                (lastVisibleItem - firstVisibleItem) + (BaseAlbumPhotoPageFragment.getSpanCount(
                    groupBy) * 2), UPDATE_BACKUP_STATUS)
        }
    }

    companion object {
        private const val UPDATE_BACKUP_STATUS = "UPDATE_BACKUP_STATUS"
    }
}
