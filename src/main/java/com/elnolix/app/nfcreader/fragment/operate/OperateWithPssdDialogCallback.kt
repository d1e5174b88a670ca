/*
 * Dialog handler for the recovery-key fragment: it dismisses the dialog, then posts ExitEvent on
 * the default EventBus before navigating the fragment back.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus

internal class OperateWithPssdDialogCallback(
    private val fragment: NfcRecoveryPssdByRecoveryKeyFragment
) : (AlertDialog) -> Unit
{

    override fun invoke(it: AlertDialog)
    {
        it.dismiss()
        EventBus.getDefault()
            .post(ExitEvent())
        FragmentUtils.navigateBack(fragment)
    }
}
