package com.elnolix.base.common.util

import android.app.Activity
import android.view.View

object ScreenUtils {
    /** Fits the views to the activity's screen: each takes the full width of the display. */
    fun adaptViews(activity: Activity, vararg views: View) {
        val width = activity.resources.displayMetrics.widthPixels
        for (view in views) {
            view.layoutParams = view.layoutParams?.apply { this.width = width }
        }
    }
}
