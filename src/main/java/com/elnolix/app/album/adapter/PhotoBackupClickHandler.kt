/*
 * Click listener that starts a backup of one Media through the fragment's backup view model, but
 * only when no backup is running.
 */
package com.elnolix.app.album.adapter

import android.view.View
import com.elnolix.base.album.domain.model.Media
import java.util.LinkedHashMap

internal class PhotoBackupClickHandler (
    private val adapter: PhotoBackupsAdapter,
    private val media: Media
): (View) -> Unit {
    override fun invoke(view: View) {
        // Without a presenter there is no fragment to reach, so the click is ignored.
        val presenter = adapter.presenter ?: return

        val fragment = presenter.fragment

        val backupStatus = fragment.backupPhotosViewModel.backupStatus.value
        // A null status counts as not running.
        if (backupStatus == null || !backupStatus.isRunning) {
            //开始备份
            val mediaList: LinkedHashMap<Long, Media> = LinkedHashMap()
            mediaList[media.id] = media
            fragment.backupPhotosViewModel.backupMedias(fragment, mediaList, isBackupAll = false)
        }
    }

}
