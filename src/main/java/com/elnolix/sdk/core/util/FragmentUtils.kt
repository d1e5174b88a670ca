package com.elnolix.sdk.core.util

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** Resource and navigation helpers for fragments. */
object FragmentUtils {
    /** Back from a fragment: pops its own back stack, else finishes its activity. */
    @JvmStatic
    fun navigateBack(fragment: Fragment) {
        val manager = fragment.parentFragmentManager
        if (manager.backStackEntryCount > 0) manager.popBackStack() else fragment.requireActivity().finish()
    }

    /** Finishes the fragment's activity. */
    @JvmStatic
    fun finish(fragment: Fragment) {
        fragment.requireActivity().finish()
    }

    /** Shows the soft keyboard for the fragment's focused view, or its root view when none has focus. */
    @JvmStatic
    fun showSoftInput(fragment: Fragment) {
        val view = fragment.view?.findFocus() ?: fragment.view ?: return
        ContextCompat.getSystemService(fragment.requireContext(), android.view.inputmethod.InputMethodManager::class.java)
            ?.showSoftInput(view, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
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

    /** Starts an activity; when no app handles the intent, says so in a toast. Returns whether it started. */
    @JvmStatic
    fun startActivitySafely(fragment: Fragment, intent: Intent): Boolean =
        try {
            fragment.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(fragment.requireContext(), com.elnolix.kernel.R.string.file_open_no_app, Toast.LENGTH_SHORT).show()
            false
        }

    /** Puts a fragment's typed arguments in its arguments bundle, under the class name. */
    @JvmStatic
    fun <T : Parcelable> putArgs(fragment: Fragment, args: T, argsClass: KClass<T>) {
        val arguments = fragment.arguments ?: Bundle().also { fragment.arguments = it }
        arguments.putParcelable(argsClass.java.name, args)
    }

    /** The typed arguments that putArgs stored, or null. */
    @JvmStatic
    fun <T : Parcelable> getArgs(fragment: Fragment, argsClass: KClass<T>): T? {
        val arguments = fragment.arguments ?: return null
        arguments.classLoader = argsClass.java.classLoader
        @Suppress("DEPRECATION")
        return arguments.getParcelable(argsClass.java.name)
    }

    /** Shows a dialog as a child of [fragment]. */
    @JvmStatic
    fun show(dialog: DialogFragment, fragment: Fragment) {
        dialog.show(fragment.childFragmentManager, null)
    }
}
