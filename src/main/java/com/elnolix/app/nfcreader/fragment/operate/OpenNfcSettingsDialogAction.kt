/*
 * A dialog callback that launches the system NFC settings panel through the recovery fragment's
 * activity, then dismisses the dialog.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import android.content.Intent

internal class OpenNfcSettingsDialogAction(
    private val fragment: NfcRecoveryPssdByPwdFragment
) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        fragment.requireActivity().startActivity(Intent("android.settings.panel.action.NFC"))
        it.dismiss()
    }
}
