/*
 * Click listener that hands its bound Photo to onPhotoClick, doing nothing when the listener is
 * null.
 */
package com.elnolix.app.album.adapter

import android.view.View
import com.elnolix.base.bean.Photo

internal class PhotoClickHandler(
    private val itemListener: PhotoActionListener?,
    private val item: Photo
): (View) -> Unit {
    override fun invoke(view: View) {
        itemListener?.onPhotoClick(item)
    }

}
