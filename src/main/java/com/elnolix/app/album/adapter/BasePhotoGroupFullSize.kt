package com.elnolix.app.album.adapter

import D0.AppContextHolder
import android.content.Context
import android.view.WindowManager
import androidx.recyclerview.widget.o_2
import app.support2.AppUtils

internal object BasePhotoGroupFullSize: () -> Int {
    override fun invoke(): Int {
        val context =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Width in pixels of the default display, not of any view, from the metrics o_2.c returns.
        return o_2.c(windowManager.defaultDisplay).widthPixels
    }

}
