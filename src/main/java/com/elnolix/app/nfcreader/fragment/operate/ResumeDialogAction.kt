/*
 * Dismisses the alert and, when the parent is a BottomSheetDialogFragment, that parent too; unlike
 * the container actions, it does not check isAdded.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 关闭对话框及所属弹窗
 */
class ResumeDialogAction(
    private val fragment: NfcDecryptPssdFragment,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        (fragment.parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }
}
