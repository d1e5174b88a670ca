/*
 * Click handler that ignores which view was clicked and calls toggleBars on its listener.
 */
package com.elnolix.app.media.business

import android.view.View
import com.elnolix.base.media.imageviewer.ViewerItemListener

private class InitializeSecondClick(
        private val callback: ViewerItemListener
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        callback.toggleBars()
    }
}
