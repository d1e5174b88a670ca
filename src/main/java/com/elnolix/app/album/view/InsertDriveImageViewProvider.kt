/*
 * Finds the insert-drive ImageView in the NoDriveViewComponent's rootView each time it is invoked.
 */
package com.elnolix.app.album.view

import android.widget.ImageView
import com.elnolix.app.album.R

internal class InsertDriveImageViewProvider(
    private val owner: NoDriveViewComponent,
) : () -> ImageView {
    override fun invoke(): ImageView {
        return owner.rootView.findViewById(R.id.app_album_insert_drive_imageview)
    }
}
