/*
 * Resets interrupted backups, then rebuilds the fragment's list for the chosen media-type filter
 * and resubmits it through a backup-status refresh.
 */
package com.elnolix.app.album.fragment

import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.AllowedMediaType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reverts medias in [MediaStatus.BACKING_UP] back to [MediaStatus.TO_BACKUP], then rebuilds the
 * list for [filterType].
 */
class ApplyBackupFilter(
    private val fragment: AlbumMediaListFragment,
    private val medias: List<Media>,
    private val filterType: AllowedMediaType?
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // withContext suspends until the status reset finishes, so updateList below sees TO_BACKUP
        // instead of BACKING_UP.
        withContext(Dispatchers.IO) {
            MarkMediasToBackup(medias).invoke(this)
        }

        fragment.updateList(medias, filterType, RefreshBackupStatusList(fragment))
    }
}
