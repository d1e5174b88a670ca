/*
 * Dialog handler for the recovery-key fragment: it dismisses the dialog, posts an ExitEvent on the
 * default EventBus, then navigates the fragment back.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus

internal class BindStatusDialogCallback(
    private val fragment: NfcRecoveryPssdByRecoveryKeyFragment
) : (AlertDialog) -> Unit
{

    override fun invoke(p1: AlertDialog)
    {
        p1.dismiss()
        EventBus.getDefault()
            .post(ExitEvent())
        FragmentUtils.navigateBack(fragment)
    }
}
