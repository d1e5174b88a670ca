/*
 * Dialog confirm action for the on-bind check: taps the fragment's save-recovery-key button
 * programmatically, then closes the dialog.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.app.AlertDialog

internal class RecoveryKeyCheckOnBindInitPerform(private val fragment: RecoveryKeyCheckOnBindFragment) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        fragment.saveRecoveryKey.performClick()
        dialog.dismiss()
    }
}
