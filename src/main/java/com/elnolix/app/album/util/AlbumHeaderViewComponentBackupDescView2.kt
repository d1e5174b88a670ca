/*
 * Looks up the backup description TextView in component.headerView by id each time it is invoked.
 */
package com.elnolix.app.album.util

import android.widget.TextView
import com.elnolix.app.album.R

internal class AlbumHeaderViewComponentBackupDescView2(private val component: AlbumHeaderViewComponent) :
    Function0<TextView> {
    override fun invoke(): TextView = component.headerView.findViewById(
        R.id.album_backup_status_description
    )
}
