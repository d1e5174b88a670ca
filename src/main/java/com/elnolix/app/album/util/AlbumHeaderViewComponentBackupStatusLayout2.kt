/*
 * Looks up the backup status layout in component.headerView by id each time it is invoked.
 */
package com.elnolix.app.album.util

import android.view.View
import com.elnolix.app.album.R

internal class AlbumHeaderViewComponentBackupStatusLayout2(private val component: AlbumHeaderViewComponent) :
    Function0<View> {
    override fun invoke(): View = component.headerView.findViewById(
        R.id.backup_status_layout
    )
}
