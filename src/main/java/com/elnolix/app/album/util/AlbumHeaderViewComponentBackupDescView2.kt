package com.elnolix.app.album.util

import android.widget.TextView
import com.elnolix.app.album.AlbumResources

/**
 * Each call runs findViewById again on the header view and keeps no result.
 */
internal class AlbumHeaderViewComponentBackupDescView2(private val component: AlbumHeaderViewComponent) :
    Function0<TextView> {
    /**
     * A missing id makes this non-null return throw rather than return null.
     */
    override fun invoke(): TextView = component.headerView.findViewById(
        AlbumResources.id.album_backup_status_description
    )
}
