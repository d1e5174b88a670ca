/*
 * A bottom sheet container with a card background that records in a static flag whether a scan
 * sheet is on screen. The flag turns true on each resume and false on each dismiss, and both
 * changes are logged.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.content.DialogInterface
import android.os.Bundle
import androidx.core.content.ContextCompat
import android.view.View
import com.elnolix.app.nfcreader.R
import com.elnolix.base.common.activity.BottomSheetContainerFragment
import com.tencent.mars.xlog.Log

class BottomScanDialogFragment : BottomSheetContainerFragment() {

    companion object {
        /**
         * Shared by all instances, so dismissing any one of them clears it even if another is
         * still shown.
         */
        var isShowing = false
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        Log.i("showBottomScanDialog", "onResume: $isShowing")
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShowing = false
        Log.i("showBottomScanDialog", "onDismiss: $isShowing")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The double-bang throws at once if the drawable resource cannot be loaded.
        rootView.background = ContextCompat.getDrawable(requireContext(), R.drawable.bottom_sheet_bg_card_0)!!
    }
}
