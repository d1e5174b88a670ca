/*
 * Finds the circular progress indicator in component.headerView by id; a view of another class at
 * that id throws ClassCastException here.
 */
package com.elnolix.app.album.util

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnolix.app.album.R

internal class AlbumHeaderViewComponentCircleProgressView2(private val component: AlbumHeaderViewComponent) :
    Function0<CircularProgressIndicator> {
    override fun invoke(): CircularProgressIndicator = component.headerView.findViewById(
        R.id.album_status_progress_view
    )
}
