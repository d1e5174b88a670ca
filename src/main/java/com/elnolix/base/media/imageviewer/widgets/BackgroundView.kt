package com.elnolix.base.media.imageviewer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.ColorUtils

/** The viewer's backdrop: a plain colour that fades out while a page is dragged away. */
class BackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    fun changeBackgroundColor(color: Int) {
        setBackgroundColor(color)
    }

    /**
     * Blends from [color] (fraction 0, the page in place) to [target] (fraction 1, the page dragged
     * away; 0 is transparent).
     */
    fun setOffset(color: Int, fraction: Float, target: Int) {
        setBackgroundColor(ColorUtils.blendARGB(color, target, fraction.coerceIn(0f, 1f)))
    }
}
