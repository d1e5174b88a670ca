package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import k8.d_2

/**
 * Same sequence as the other exit callbacks: dismiss, ExitEvent, close the fragment.
 */
internal class BindStatusDialogCallback(
    private val fragment: NfcRecoveryPssdByRecoveryKeyFragment
) : (AlertDialog) -> Unit
{

    override fun invoke(p1: AlertDialog)
    {
        p1.dismiss()
        d_2.b()
            .e(ExitEvent())
        FragmentUtils.closeFragment(fragment)
    }
}
