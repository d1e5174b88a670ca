/*
 * Finds the backup status TextView in component.headerView and sets AppUtils.getAppTypeface on it,
 * repeating both steps on every invocation.
 */
package com.elnolix.app.album.util

import android.widget.TextView
import com.elnolix.app.album.R
import com.elnolix.kernel.util.AppUtils

internal class AlbumHeaderViewComponentBackupStatusView2(private val component: AlbumHeaderViewComponent) :
    Function0<TextView> {
    override fun invoke(): TextView = component.headerView.findViewById<TextView>(
        R.id.album_backup_status
    ).apply {
        typeface = AppUtils.getAppTypeface()
    }
}
