/*
 * Returns, on every invocation, the same fragment it was constructed with.
 */
package com.elnolix.app.album.fragment

import androidx.fragment.app.Fragment

class ViewModelsDefault1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }

}
