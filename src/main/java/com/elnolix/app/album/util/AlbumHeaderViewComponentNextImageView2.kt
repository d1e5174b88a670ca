package com.elnolix.app.album.util

import android.widget.ImageView
import com.elnolix.app.album.R

internal class AlbumHeaderViewComponentNextImageView2(private val component: AlbumHeaderViewComponent) :
    Function0<ImageView> {
    override fun invoke(): ImageView = component.headerView.findViewById(
        R.id.next_imageview
    )
}
