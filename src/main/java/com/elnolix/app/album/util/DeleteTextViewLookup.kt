package com.elnolix.app.album.util

import android.widget.TextView
import com.elnolix.app.album.AlbumResources

/**
 * Resolves delete_textview from the bottom view each call, with no caching.
 */
internal class DeleteTextViewLookup(private val component: AlbumBottomViewComponent) : () -> TextView {
    override fun invoke(): TextView = component.bottomView.findViewById(AlbumResources.id.delete_textview)
}
