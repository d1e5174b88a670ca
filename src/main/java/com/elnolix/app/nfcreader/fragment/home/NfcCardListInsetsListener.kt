/*
 * Lifts the card list's empty view and both add-device buttons clear of the bottom system area. It
 * adds the current bottom inset to fixed base padding and margins that are captured at
 * construction.
 */
package com.elnolix.app.nfcreader.fragment.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class NfcCardListInsetsListener(
    private val fragment: NfcCardListFragment,
    private val basePaddingBottom: Int,
    private val listBaseMarginBottom: Int,
    private val buttonBaseMarginBottom: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val systemGestures = insets.getInsets(WindowInsetsCompat.Type.systemGestures())
        // The larger of the two bottom insets is used, so content clears whichever area is taller.
        // For example, bars of 48 and gestures of 60 give 60, which turns a base padding of 16
        // into 76.
        val bottomInset = maxOf(systemBars.bottom, systemGestures.bottom)

        fragment.emptyView.let { container ->
            container.setPadding(
                container.paddingLeft,
                container.paddingTop,
                container.paddingRight,
                basePaddingBottom + bottomInset
            )
        }
        fragment.addDeviceView.let { button ->
            val params = button.layoutParams as ViewGroup.MarginLayoutParams
            // The inset is added to the stored base rather than to the current margin, so repeated
            // inset passes do not stack up.
            params.bottomMargin = listBaseMarginBottom + bottomInset
            // Assigning the params back to the button applies the new margin.
            button.layoutParams = params
        }
        fragment.addDeviceFloatingView.let { button ->
            val params = button.layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = buttonBaseMarginBottom + bottomInset
            button.layoutParams = params
        }

        // The insets are returned unconsumed, so other listeners and child views still receive
        // them.
        return insets
    }
}
