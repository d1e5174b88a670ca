package com.elnolix.sdk.core.util

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Resource and navigation helpers for fragments. */
object FragmentUtils {
    /** Back from a fragment: pops its own back stack, else finishes its activity. */
    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else fragment.requireActivity().finish()
    }

    @JvmStatic
    fun checkSelfPermission(fragment: Fragment, permission: String): Int =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission)

    @JvmStatic
    fun getDimensionPixelSize(dimenRes: Int, fragment: Fragment): Int = fragment.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun getDimension(dimenRes: Int, fragment: Fragment): Int = fragment.resources.getDimension(dimenRes).toInt()

    @JvmStatic
    fun getColor(colorRes: Int, fragment: Fragment): Int = ContextCompat.getColor(fragment.requireContext(), colorRes)
}
