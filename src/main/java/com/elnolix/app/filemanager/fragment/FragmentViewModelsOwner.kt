/*
 * A function object that returns the same Fragment it was constructed with on every call.
 */
package com.elnolix.app.filemanager.fragment

import androidx.fragment.app.Fragment

class FragmentViewModelsOwner(val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
