/*
 * Acts as a callable dialog handler that dismisses the given AlertDialog first and then calls
 * doPreSteps with 3 on the fragment's operateViewModel.
 */
package com.elnolix.app.nfcreader.fragment.main

import android.app.AlertDialog

internal class RecoverByRecoveryKeyDialogDismiss(
    private val fragment: RecoverByRecoveryKeyMainFragment
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.operateViewModel.doPreSteps(3)
    }
}
