/*
 * Turns a name-check result string for the recovery-key fragment into one of two NfcDialogHelper
 * dialogs.
 */
package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus

internal class NameCheckCallback(
    private val fragment: NfcRecoveryPssdByRecoveryKeyFragment
) : (String?) -> Unit
{

    override fun invoke(p1: String?)
    {
        // Only these two exact strings are handled; null or any other value shows no dialog.
        if (p1 == "card_name_exist")
        {
            NfcDialogHelper.showNfcNameConflictDialog(fragment.requireActivity())
            {
                // A name conflict only closes the dialog and leaves the user on the fragment to
                // choose another name.
                it.dismiss()
            }
        }
        else if (p1 == "card_id_exist")
        {
            // An existing card id closes the dialog, posts ExitEvent and navigates the fragment
            // back.
            NfcDialogHelper.showNfcDeviceExistDialog(fragment.requireActivity())
            {
                it.dismiss()
                EventBus.getDefault()
                    .post(ExitEvent())
                FragmentUtils.navigateBack(fragment)
            }
        }
    }
}
