/*
 * Serves three listener roles driven by the same constructor values: accept and invoke pass offset
 * on to the received object, and onApplyWindowInsets uses mode to pick which layout field absorbs
 * the bottom inset. accept and invoke cast their argument, so any other type throws
 * ClassCastException.
 */
package com.google.android.exoplayer2

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import common.TaskCallback
import listener.OnAcceptListener
import listener.OnInvokeListener

/**
 * Shared listener; for window insets it adds the larger bottom inset of the system bars and
 * system gestures plus [offset] to the view's height (mode 2) or bottom margin (other modes).
 */
class v_2(
    private val offset: Int, private val mode: Int
) : OnAcceptListener, OnInvokeListener, OnApplyWindowInsetsListener {

    override fun accept(obj: Any) {
        (obj as TaskCallback).onChanged(offset)
    }

    override fun invoke(obj: Any) {
        (obj as g0_2).c(offset)
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            2 -> {
                // Example: a system bars bottom of 48, a gestures bottom of 64 and an offset of 16
                // give a height of 80.
                val bars =
                    Math.max(
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
                        insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom
                    )
                v.updateLayoutParams {
                    height = bars + offset
                }
            }
            else -> {
                val bottom =
                    Math.max(
                        insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom,
                        insets.getInsets(WindowInsetsCompat.Type.systemGestures()).bottom
                    )
                // Here the view's layout params must be MarginLayoutParams, or the cast inside
                // updateLayoutParams fails.
                v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = bottom + offset
                }
            }
        }
        // Insets are returned unchanged, so they still reach child views.
        return insets
    }
}
