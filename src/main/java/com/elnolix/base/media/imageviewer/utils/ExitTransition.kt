package com.elnolix.base.media.imageviewer.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment

/**
 * Closes the viewer: the page shrinks onto its thumbnail [startView] (or fades where there is
 * none on screen), then the viewer goes. [isRunning] while it does.
 */
object ExitTransition {
    @JvmStatic
    var isRunning = false
        private set

    @JvmStatic
    fun start(holder: RecyclerView.ViewHolder, startView: ImageView?, fragment: ImageViewerDialogFragment) {
        isRunning = true
        val page = holder.itemView
        val animator = page.animate().alpha(0f).setDuration(200)
        if (startView != null && startView.isAttachedToWindow && page.width > 0 && page.height > 0) {
            val from = IntArray(2).also { page.getLocationOnScreen(it) }
            val to = IntArray(2).also { startView.getLocationOnScreen(it) }
            animator.scaleX(startView.width.toFloat() / page.width).scaleY(startView.height.toFloat() / page.height)
                .translationXBy((to[0] + startView.width / 2f) - (from[0] + page.width / 2f))
                .translationYBy((to[1] + startView.height / 2f) - (from[1] + page.height / 2f))
        } else {
            animator.scaleX(0.8f).scaleY(0.8f)
        }
        animator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isRunning = false
                if (fragment.isAdded) fragment.dismissAllowingStateLoss()
            }
        }).start()
    }
}
