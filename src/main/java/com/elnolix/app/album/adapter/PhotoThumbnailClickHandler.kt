/*
 * Click listener that reports its Photo with the view holder's imageView to onPhotoThumbnailClick,
 * reading the image view at click time, not at construction.
 */
package com.elnolix.app.album.adapter

import android.view.View
import com.elnolix.base.bean.Photo

internal class PhotoThumbnailClickHandler(
    private val itemListener: PhotoActionListener?,
    private val item: Photo,
    private val viewHolder: AlbumViewHolder
): (View) -> Unit {
    override fun invoke(view: View) {
        val thumbnailImageView = viewHolder.imageView
        itemListener?.onPhotoThumbnailClick(item, thumbnailImageView)
    }

}
