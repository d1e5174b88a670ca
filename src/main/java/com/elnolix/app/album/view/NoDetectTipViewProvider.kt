/*
 * Finds the no-driver detect tip TextView in the NoDriveViewComponent's rootView on each call.
 */
package com.elnolix.app.album.view

import android.widget.TextView
import com.elnolix.app.album.R

internal class NoDetectTipViewProvider(
    private val owner: NoDriveViewComponent,
) : () -> TextView {
    override fun invoke(): TextView {
        return owner.rootView.findViewById(R.id.no_driver_detect_tip_view)
    }
}
