/*
 * Returns the host activity of the wrapped fragment, looked up again on each invocation.
 */
package com.elnolix.app.album.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class ActivityViewModelsDefault1(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // Throws if the fragment is not attached to an activity at call time.
        return fragment.requireActivity()
    }

}
