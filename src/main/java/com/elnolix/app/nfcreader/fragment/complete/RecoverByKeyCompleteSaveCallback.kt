/*
 * Callback handed to saveNfcCardBean: it posts a StartEvent, then shows the recovery-key dialog
 * wired to the key-recovery reset and exit actions.
 */
package com.elnolix.app.nfcreader.fragment.complete

import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import event.StartEvent
import org.greenrobot.eventbus.EventBus

class RecoverByKeyCompleteSaveCallback(private val fragment: NfcRecoverByKeyCompleteFragment) :
    () -> Unit {
    override fun invoke() {
        EventBus.getDefault().post(StartEvent())
        NfcDialogHelper.showCreateRecoveryKeyDialog(
            fragment.requireActivity(),
            RecoverByKeyCompleteResetDialog(fragment),
            RecoverByKeyCompleteExitDialog(fragment)
        )
    }

}
