/*
 * Click handler that sets the controls root to GONE when the header layout is VISIBLE and to
 * VISIBLE otherwise, including INVISIBLE, then calls toggleBars.
 */
package com.elnolix.app.media.business

import databinding.ViewerControlsBinding
import android.view.View
import com.elnolix.base.media.imageviewer.ViewerItemListener

private class ToggleHeaderClick(
        private val customBinding: ViewerControlsBinding,
        private val headerLayout: View,
        private val callback: ViewerItemListener
) : Function1<View, Unit> {
    override operator fun invoke(view: View) {
        customBinding.root.visibility = if (headerLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        callback.toggleBars()
    }

}
