/*
 * Callback handed to updatePassword: it posts a StartEvent, then shows the recovery-key dialog
 * wired to this fragment's reset and exit actions.
 */
package com.elnolix.app.nfcreader.fragment.complete

import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import event.StartEvent
import org.greenrobot.eventbus.EventBus

class ModifyCompleteResultCallback(private val fragment: NfcModifyCompleteFragment) :
    () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(StartEvent())
        NfcDialogHelper.showCreateRecoveryKeyDialog(
            fragment.requireActivity(),
            ModifyCompleteResetDialog(fragment),
            ModifyCompleteExitDialog(fragment)
        )
    }

}
