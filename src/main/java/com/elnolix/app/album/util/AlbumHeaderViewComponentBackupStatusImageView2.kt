/*
 * Looks up the main backup status ImageView in component.headerView by id each time it is invoked.
 */
package com.elnolix.app.album.util

import android.widget.ImageView
import com.elnolix.app.album.R

internal class AlbumHeaderViewComponentBackupStatusImageView2(private val component: AlbumHeaderViewComponent) :
    Function0<ImageView> {
    override fun invoke(): ImageView = component.headerView.findViewById(
        R.id.album_status_imageview
    )
}
