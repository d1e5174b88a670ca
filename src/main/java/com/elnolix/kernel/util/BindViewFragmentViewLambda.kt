/*
 * A View supplier that returns the fragment's root view through requireView, which throws if the
 * fragment currently has no view.
 */
package com.elnolix.kernel.util

import android.view.View
import androidx.fragment.app.Fragment

internal class BindViewFragmentViewLambda(private val thisBindView: Fragment) : Function0<View> {
    override fun invoke(): View {
        return thisBindView.requireView()
    }
}
