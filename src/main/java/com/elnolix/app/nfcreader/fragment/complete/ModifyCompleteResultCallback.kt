package com.elnolix.app.nfcreader.fragment.complete

import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import event.StartEvent
import k8.d_2

class ModifyCompleteResultCallback(private val fragment: NfcChangePwdCompleteFragment) :
    () -> Unit {
    /**
     * Passed to updatePassword; the dialog's two handlers either reset the view model or leave
     * this fragment.
     */
    override fun invoke() {
        d_2.b().e(StartEvent())
        NfcDialogHelper.showCreateRecoveryKeyDialog(
            fragment.W(),
            ModifyCompleteResetDialog(fragment),
            ModifyCompleteExitDialog(fragment)
        )
    }

}
