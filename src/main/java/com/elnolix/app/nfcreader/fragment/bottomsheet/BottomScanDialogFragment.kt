package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.os.Bundle
import android.view.View
import com.elnolix.app.nfcreader.R
import com.elnolix.base.common.activity.BottomSheetContainerFragment
import com.tencent.mars.xlog.Log

class BottomScanDialogFragment : BottomSheetContainerFragment() {

    /**
     * Shared by every instance: set on resume and cleared on dismiss, so the last transition wins.
     */
    companion object {
        var isShowing = false
    }

    override fun onResume() {
        super.onResume()
        isShowing = true
        Log.i("showBottomScanDialog", "onResume: $isShowing")
    }

    override fun onDismiss() {
        super.onDismiss()
        isShowing = false
        Log.i("showBottomScanDialog", "onDismiss: $isShowing")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The `!!` throws NullPointerException if this call returns null.
        rootView.background = com.bumptech.glide.c_2.u(requireContext(), R.drawable.bottom_sheet_bg_card_0)!!
    }
}
