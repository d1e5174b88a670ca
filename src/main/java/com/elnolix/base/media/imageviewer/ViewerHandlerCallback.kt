/*
 * Handles a page-selection message while the fragment still has a view, passing the photo at index
 * msg.arg1 and the ViewHolder in msg.obj to the fragment's userCallback with a select action for
 * that position.
 */
package com.elnolix.base.media.imageviewer

import android.os.Handler
import android.os.Message
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.base.bean.Photo

class ViewerHandlerCallback(private val fragment: ImageViewerDialogFragment) : Handler.Callback {

    override fun handleMessage(msg: Message): Boolean {
        if (fragment.view != null) {
            val handler = msg.target
            // Drops still-queued messages with the same what so they are not delivered after this
            // one.
            handler.removeMessages(msg.what)

            // load ViewerItem
            val position = msg.arg1
            val photo = fragment.viewModel.adapter.getPhotos()[position] as Photo
            val holder = msg.obj as RecyclerView.ViewHolder
            fragment.userCallback.onPageSelected(
                fragment, photo,
                holder,
                fragment.binding.customLayout.root,
                ViewerHandlerSelectAction(fragment, position)
            )
        }
        // Returns true even without a view, so the message counts as handled.
        return true
    }
}
