/*
 * A recovery-fragment dialog callback that closes the dialog and then hands the fragment to
 * FragmentUtils.navigateBack.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils

internal class OperateWithPssdDialogAction(
    private val fragment: NfcRecoveryPssdByPwdFragment
) : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
        FragmentUtils.navigateBack(fragment)
    }
}
