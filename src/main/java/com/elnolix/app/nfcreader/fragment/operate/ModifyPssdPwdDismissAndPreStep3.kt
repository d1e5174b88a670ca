/*
 * A dialog callback that dismisses the dialog, then calls doPreSteps(3) on the modify fragment's
 * view model.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

internal class ModifyPssdPwdDismissAndPreStep3(
    private val fragment: NfcModifyPssdPwdFragment
) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
        fragment.operateViewModel.doPreSteps(3)
    }
}
