/*
 * Dismisses the alert, then the parent bottom-sheet container, but only while the fragment is
 * added; a parent of any other type stays open.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.base.common.activity.BottomSheetContainerFragment

/**
 * 设备未设置提示框的dismiss行为：关闭对话框及所属弹窗
 */
class DeviceNotSetupDismissAction(
    private val fragment: NfcDecryptPssdFragment,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        if (fragment.isAdded) {
            (fragment.parentFragment as? BottomSheetContainerFragment)?.dismiss()
        }
    }
}
