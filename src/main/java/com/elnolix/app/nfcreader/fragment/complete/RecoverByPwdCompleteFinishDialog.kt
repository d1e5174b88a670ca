/*
 * Dialog action that dismisses the device-exists dialog and then leaves the password-recovery
 * fragment.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils

class RecoverByPwdCompleteFinishDialog(private val fragment: NfcRecoverByPwdCompleteFragment)  :(AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        FragmentUtils.navigateBack(fragment)
    }
}
