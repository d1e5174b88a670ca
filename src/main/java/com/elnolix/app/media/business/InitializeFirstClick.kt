/*
 * Click handler that ignores the clicked view and calls toggleBars on the held viewer item
 * listener.
 */
package com.elnolix.app.media.business

import android.view.View
import com.elnolix.base.media.imageviewer.ViewerItemListener

private class InitializeFirstClick(
        private val callback: ViewerItemListener
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        callback.toggleBars()
    }
}
