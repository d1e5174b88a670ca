/*
 * Dialog dismiss action for the on-bind check: runs the fragment's dismissAndClear, then closes
 * the given dialog.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.app.AlertDialog

internal class RecoveryKeyCheckOnBindInitDismiss(private val fragment: RecoveryKeyCheckOnBindFragment) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        RecoveryKeyCheckOnBindFragment.dismissAndClear(fragment)
        dialog.dismiss()
    }
}
