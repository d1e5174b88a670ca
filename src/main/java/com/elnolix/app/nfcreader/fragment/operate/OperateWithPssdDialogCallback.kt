package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import k8.d_2

/**
 * Dismisses the dialog first, then sends ExitEvent and closes the fragment.
 */
internal class OperateWithPssdDialogCallback(
    private val fragment: NfcRecoveryPssdByRecoveryKeyFragment
) : (AlertDialog) -> Unit
{

    override fun invoke(it: AlertDialog)
    {
        it.dismiss()
        d_2.b()
            .e(ExitEvent())
        FragmentUtils.closeFragment(fragment)
    }
}
