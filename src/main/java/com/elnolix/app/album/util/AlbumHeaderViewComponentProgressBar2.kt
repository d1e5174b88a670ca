package com.elnolix.app.album.util

import android.widget.ProgressBar
import com.elnolix.app.album.AlbumResources

internal class AlbumHeaderViewComponentProgressBar2(private val component: AlbumHeaderViewComponent) :
    Function0<ProgressBar> {
    override fun invoke(): ProgressBar = component.headerView.findViewById(
        AlbumResources.id.progressBar
    )
}
