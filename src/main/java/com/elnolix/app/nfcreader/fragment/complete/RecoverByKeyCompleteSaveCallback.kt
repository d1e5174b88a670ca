package com.elnolix.app.nfcreader.fragment.complete

import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import event.StartEvent
import k8.d_2

class RecoverByKeyCompleteSaveCallback(private val fragment: NfcReAddAndChangePwdCompleteFragment) :
    () -> Unit {
    /**
     * Mirrors ModifyCompleteResultCallback, but is handed to saveNfcCardBean for the re-added
     * card.
     */
    override fun invoke() {
        d_2.b().e(StartEvent())
        NfcDialogHelper.showCreateRecoveryKeyDialog(
            fragment.W(),
            RecoverByKeyCompleteResetDialog(fragment),
            RecoverByKeyCompleteExitDialog(fragment)
        )
    }

}
