/*
 * Finds the delete layout view in the component's bottom view again on every call.
 */
package com.elnolix.app.album.util

import android.view.View
import com.elnolix.app.album.R

internal class DeleteLayoutLookup(private val component: AlbumBottomViewComponent) : () -> View {
    override fun invoke(): View = component.bottomView.findViewById(R.id.delete_layout)
}
