/*
 * Passed as the updateList callback when backups are reset; it resubmits the rebuilt groups, which
 * may be null, with the backup-status payload and the grid's current span count.
 */
package com.elnolix.app.album.fragment

import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

/**
 * Submits the already-filtered/grouped photo list to the adapter for backup-status refreshes.
 */
class RefreshBackupStatusList(
    private val fragment: AlbumMediaListFragment,
) : (List<PhotoGroup<Media>>?) -> Unit {

    override fun invoke(list: List<PhotoGroup<Media>>?) {
        val layoutManager = fragment.recyclerView.layoutManager as GridLayoutManager
        val spanCount = layoutManager.spanCount

        fragment.submitWithEmpty(list, spanCount, UPDATE_BACKUP_STATUS)
    }

    companion object {
        /**
         * Holds the same payload string as UpdateBackupStatus and RefreshBackupStatusGroups.
         */
        private const val UPDATE_BACKUP_STATUS = "UPDATE_BACKUP_STATUS"
    }
}
