/*
 * Backs up the selected media on click. It collects the selected items of every adapter group
 * keyed by id, keeps those in TO_BACKUP status whose file exists, and passes the map to
 * backupMedias with the component's fragment and false.
 */
package com.elnolix.app.album.util

import android.view.View
import com.elnolix.app.album.adapter.MediaAdapter
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.MediaStatus
import java.io.File

class MediaListBackupClick(private val mediaAdapter: MediaAdapter,
                           private val backupPhotosViewModel: BackupPhotosViewModel,
                           private val component: AlbumBottomViewComponent) :
    (View) -> Unit {
    override fun invoke(it: View) {
        // associateBy keeps the last media per id within a group, and the outer associate lets a
        // later group overwrite an earlier one that has the same id.
        val selectMedias = mediaAdapter.items.flatMap {
            (it.photos as MutableList<Media>).asSequence()
                .filter { media -> media.selected }
                .associateBy { media -> media.id }
                .asSequence()
        }
            .associate { it.key to it.value }
            .filter { it.value.mediaStatus == MediaStatus.TO_BACKUP }
            .filter {
                File(it.value.path).exists()
            }

        // When nothing qualifies, no backup call is made.
        if (selectMedias.isNotEmpty()) {
            backupPhotosViewModel.backupMedias(component.fragment, selectMedias, false)
        }
    }
}
