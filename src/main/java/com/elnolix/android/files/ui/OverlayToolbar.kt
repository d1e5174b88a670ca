package com.elnolix.android.files.ui

import E2.g_2
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.appbar.MaterialToolbar

class OverlayToolbar(
    context: Context, attrs: AttributeSet?
) : MaterialToolbar(context, attrs) {

    /**
     * This runs on every attach, so the reset is applied again each time the toolbar is
     * re-attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val background = background
        if (background is g_2) {
            // Reset the background state's value to 0 when its helper is present and flagged.
            background.a.let { state ->
                val touchState = state.b
                // The m != 0f test skips both the write and the o() call when m is already zero.
                if (touchState != null && touchState.a && state.m != 0f) {
                    state.m = 0f
                    background.o()
                }
            }
        }
    }
}
