/*
 * Click handler for the on-bind recovery-key check. The first click marks the fragment checked and
 * opens the saved-key dialog with the on-bind dismiss and perform actions. Later clicks call
 * dismissAndClear instead.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.view.View
import com.elnolix.app.nfcreader.helper.NfcDialogHelper

internal class RecoveryKeyCheckOnBindInitClick(private val fragment: RecoveryKeyCheckOnBindFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // The first click shows the dialog; later clicks continue directly.
        if (!fragment.isChecked) {
            fragment.isChecked = true
            NfcDialogHelper.showSavedRecoveryKeyDialog(fragment.requireActivity(), RecoveryKeyCheckOnBindInitDismiss(fragment), RecoveryKeyCheckOnBindInitPerform(fragment))
        } else {
            RecoveryKeyCheckOnBindFragment.dismissAndClear(fragment)
        }
    }
}
