package com.elnolix.base.media.imageviewer.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * The viewer's root: while [intercepting] (an enter or exit transition runs) it takes all touches
 * so the pages underneath can't be dragged mid-animation.
 */
class InterceptLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var intercepting = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = intercepting || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = intercepting || super.onTouchEvent(event)
}
