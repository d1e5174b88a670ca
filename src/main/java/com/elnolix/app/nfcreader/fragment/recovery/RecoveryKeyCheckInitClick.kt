package com.elnolix.app.nfcreader.fragment.recovery

import android.view.View
import com.elnolix.app.nfcreader.helper.NfcDialogHelper

internal class RecoveryKeyCheckInitClick(private val fragment: RecoveryKeyCheckFragment) : (View) -> Unit {
    override fun invoke(it: View) {
        // The first click shows the dialog; later clicks continue directly.
        if (!fragment.isInitialized) {
            // Set before the dialog opens, so every later click, even while it is showing, skips
            // straight to dismissAndNotify.
            fragment.isInitialized = true
            NfcDialogHelper.showSavedRecoveryKeyDialog(fragment.requireActivity(), RecoveryKeyCheckInitDismiss(fragment), RecoveryKeyCheckInitPerform(fragment))
        } else {
            RecoveryKeyCheckFragment.dismissAndNotify(fragment)
        }
    }
}
