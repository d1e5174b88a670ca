package com.elnolix.app.album.util

import android.widget.ProgressBar
import com.elnolix.app.album.R

internal class AlbumHeaderViewComponentProgressBar2(private val component: AlbumHeaderViewComponent) :
    Function0<ProgressBar> {
    override fun invoke(): ProgressBar = component.headerView.findViewById(
        R.id.progressBar
    )
}
