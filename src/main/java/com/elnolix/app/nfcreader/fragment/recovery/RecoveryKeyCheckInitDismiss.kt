/*
 * Dialog dismiss action: clears the fragment's snackbar first, then closes the dialog it was
 * handed.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.app.AlertDialog

internal class RecoveryKeyCheckInitDismiss(private val fragment: RecoveryKeyCheckFragment) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        RecoveryKeyCheckFragment.dismissSnackBar(fragment)
        dialog.dismiss()
    }
}
