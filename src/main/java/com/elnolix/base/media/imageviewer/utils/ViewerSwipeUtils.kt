package com.elnolix.base.media.imageviewer.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.base.media.imageviewer.ViewerItemListener
import kotlin.math.abs

/** Swipe to close: a page dragged up or down past [SWIPE_FRACTION] of its height closes the viewer. */
object ViewerSwipeUtils {
    const val SWIPE_FRACTION = 0.15f

    /** The swiped page shrinks onto its thumbnail [startView] and the viewer closes. */
    @JvmStatic
    fun onSwiped(fragment: ImageViewerDialogFragment, startView: ImageView?, holder: RecyclerView.ViewHolder) {
        ExitTransition.start(holder, startView, fragment)
    }

    /**
     * Lets [view] (a page's content) be dragged vertically while it is not zoomed in: the drag is
     * reported as a fraction of the page height, and on release the page either closes (swiped) or
     * springs back (released).
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun attach(view: View, holder: RecyclerView.ViewHolder, listener: () -> ViewerItemListener?) {
        val slop = ViewConfiguration.get(view.context).scaledTouchSlop
        var downX = 0f
        var downY = 0f
        var dragging = false
        view.setOnTouchListener { _, event ->
            val page = holder.itemView
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    val zoomed = view is SubsamplingScaleImageView && view.isReady && view.scale > view.minScale
                    if (!dragging && !zoomed && event.pointerCount == 1 && abs(dy) > slop && abs(dy) > abs(dx)) {
                        dragging = true
                        page.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                    if (dragging) {
                        page.translationY = dy
                        listener()?.onItemDrag(holder, page, fraction(page, dy))
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                    dragging = false
                    val fraction = fraction(page, event.rawY - downY)
                    if (event.actionMasked == MotionEvent.ACTION_UP && fraction > SWIPE_FRACTION) {
                        listener()?.onItemSwiped(holder, holder.bindingAdapterPosition)
                    } else {
                        page.animate().translationY(0f).setDuration(150).start()
                        listener()?.onItemReleased(holder, page, fraction)
                    }
                    return@setOnTouchListener true
                }
            }
            dragging
        }
    }

    private fun fraction(page: View, dy: Float): Float =
        if (page.height > 0) (abs(dy) / page.height).coerceAtMost(1f) else 0f
}
