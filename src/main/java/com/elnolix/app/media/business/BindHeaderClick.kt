/*
 * Click handler that ignores the clicked view and calls onViewerCleared on the held image viewer
 * dialog fragment.
 */
package com.elnolix.app.media.business

import android.view.View
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment

private class BindHeaderClick(
        private val dialogFragment: ImageViewerDialogFragment
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        dialogFragment.onViewerCleared()
    }
}
