/*
 * Selection action that ignores the photo list and advances the fragment past its stored position
 * through scrollToNextPage.
 */
package com.elnolix.base.media.imageviewer

import com.elnolix.base.bean.Photo

class ViewerHandlerSelectAction(private val fragment: ImageViewerDialogFragment,private val position : Int) :
    Function1<List<Photo>, Unit> {
    override fun invoke(photos: List<Photo>) {
        ImageViewerDialogFragment.apply { fragment.scrollToNextPage(position) }
    }

}
