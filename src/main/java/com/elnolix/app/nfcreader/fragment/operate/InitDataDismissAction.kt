/*
 * Dismisses the alert, runs the view model's pre-step call with 1, then closes the bottom-sheet
 * container of an attached fragment.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.base.common.activity.BottomSheetContainerFragment

/**
 * dismiss行为：关闭对话框，更新操作结果并关闭所属弹窗
 */
class InitDataDismissAction(
    private val fragment: NfcDecryptPssdFragment,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        // Runs before, and regardless of, the isAdded check below.
        fragment.operateViewModel.doPreSteps(1)
        if (fragment.isAdded) {
            (fragment.parentFragment as? BottomSheetContainerFragment)?.dismiss()
        }
    }
}
