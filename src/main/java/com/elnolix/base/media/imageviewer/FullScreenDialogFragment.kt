/*
 * Base dialog fragment for the image viewer that fills the screen and sends key events to a
 * ViewerKeyListener. onCreateDialog builds a themed, match-parent dialog. onViewCreated makes the
 * root view focusable and attaches the listener, onResume gives it focus so keys arrive, and
 * onDestroyView detaches it. Subclasses hook onViewerCleared, which onBackPressed calls by
 * default.
 */
package com.elnolix.base.media.imageviewer

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.elnolix.base.media.R

open class FullScreenDialogFragment : DialogFragment() {

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener, which holds this fragment, once the view is gone.
        view?.setOnKeyListener(null)
    }

    final override fun onResume() {
        super.onResume()

        // Focus is what routes key events to the listener; it works in touch mode only because
        // onViewCreated set isFocusableInTouchMode.
        view?.requestFocus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.isFocusableInTouchMode = true
        view.setOnKeyListener(ViewerKeyListener(this@FullScreenDialogFragment))
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dlg = Dialog(requireContext(), R.style.Theme_Light_NoTitle_ViewerDialog)
        dlg.setCanceledOnTouchOutside(true)
        val window: Window? = dlg.window
        if (window != null) {
            // the container window
            window.setWindowAnimations(R.style.Animation_Keep)
            window.decorView.setPadding(0, 0, 0, 0)

            // the content view.
            val attrs = window.attributes
            attrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            attrs.height = ViewGroup.LayoutParams.MATCH_PARENT
            // The attributes are assigned back so the window applies the new width and height.
            window.attributes = attrs

            window.setGravity(Gravity.CENTER)
        }
        return dlg
    }

    open fun onViewerCleared() {}

    /** The back key's release (see [ViewerKeyListener]) closes the viewer the way it closes itself. */
    open fun onBackPressed() {
        onViewerCleared()
    }
}
