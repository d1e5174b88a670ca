/*
 * Opens the system NFC settings panel from the fragment's activity, then dismisses the alert and,
 * with no isAdded check, a parent that is a BottomSheetDialogFragment.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import android.content.Intent
import android.provider.Settings
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 打开NFC系统设置的行为：跳转NFC设置面板并关闭弹窗
 */
class NfcSettingsDialogAction(
    private val fragment: NfcDecryptPssdFragment,
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.requireActivity().startActivity(Intent(Settings.Panel.ACTION_NFC))
        dialog.dismiss()
        (fragment.parentFragment as? BottomSheetDialogFragment)?.dismiss()
    }
}
