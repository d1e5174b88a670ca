/*
 * Click handler for the recovery-key check screen. The first click sets the fragment's checked
 * flag and opens the saved-key dialog wired to the matching dismiss and perform actions. Later
 * clicks only dismiss the snackbar.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.view.View
import com.elnolix.app.nfcreader.helper.NfcDialogHelper

internal class RecoveryKeyCheckInitClick(private val fragment: RecoveryKeyCheckFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // The first click shows the dialog; later clicks continue directly.
        if (!fragment.isChecked) {
            fragment.isChecked = true
            NfcDialogHelper.showSavedRecoveryKeyDialog(fragment.requireActivity(), RecoveryKeyCheckInitDismiss(fragment), RecoveryKeyCheckInitPerform(fragment))
        } else {
            RecoveryKeyCheckFragment.dismissSnackBar(fragment)
        }
    }
}
