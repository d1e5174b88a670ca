package com.elnolix.base.media.imageviewer.utils

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment

/** A click on a page closes the viewer onto the page's thumbnail [startView]. */
object ViewerHolderUtils {
    @JvmStatic
    fun bindViewHolder(holder: RecyclerView.ViewHolder, startView: ImageView?, fragment: ImageViewerDialogFragment) {
        ExitTransition.start(holder, startView, fragment)
    }
}
