package com.elnolix.base.media.imageviewer.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/** The opening page grows in from its thumbnail's size; [isRunning] while it does. */
object EnterTransition {
    @JvmStatic
    var isRunning = false
        private set

    @JvmStatic
    fun start(page: View) {
        isRunning = true
        page.alpha = 0f
        page.scaleX = 0.8f
        page.scaleY = 0.8f
        page.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isRunning = false
                }

                override fun onAnimationCancel(animation: Animator) {
                    page.alpha = 1f
                    page.scaleX = 1f
                    page.scaleY = 1f
                }
            }).start()
    }
}
