package com.elnolix.app.album.adapter

import app.router.AppContextHolder
import android.content.Context
import android.view.WindowManager
import android.util.DisplayMetrics
import app.support2.AppUtils

internal object BasePhotoGroupFullSize: () -> Int {
    override fun invoke(): Int {
        val context =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Width in pixels of the default display, not of any view, from its display metrics.
        return DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }.widthPixels
    }

}
