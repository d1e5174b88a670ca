/*
 * Acts as a callable dialog handler: it closes the given AlertDialog and then calls doPreSteps
 * with 1 on the fragment's operateViewModel.
 */
package com.elnolix.app.nfcreader.fragment.main

import android.app.AlertDialog

internal class RecoverByPasswordDialogDismiss(
    private val fragment: RecoverByPasswordMainFragment
) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        fragment.operateViewModel.doPreSteps(1)
    }
}
