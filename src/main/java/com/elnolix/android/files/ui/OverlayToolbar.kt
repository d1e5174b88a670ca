package com.elnolix.android.files.ui

import com.google.android.material.shape.MaterialShapeDrawable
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
        if (background is MaterialShapeDrawable) {
            // Reset the parent elevation that MaterialToolbar's attach copied into the background
            // to 0 when the background has an elevation overlay.
            background.let { state ->
                // The != 0f test skips both the write and the redraw when it is already zero.
                if (state.isElevationOverlayEnabled && state.parentAbsoluteElevation != 0f) {
                    state.parentAbsoluteElevation = 0f
                }
            }
        }
    }
}
