/*
 * Turns a name-check status string into a conflict dialog. Any other status, including null, shows
 * nothing.
 */
package com.elnolix.app.nfcreader.fragment.complete

import com.elnolix.app.nfcreader.helper.NfcDialogHelper

class RecoverByPwdCompleteNameCheckListener(private val fragment: NfcRecoverByPwdCompleteFragment) :
    (String?) -> Unit {
    override fun invoke(status: String?) {
        // A duplicate name only closes its dialog, so the user stays on this fragment.
        if (status == "card_name_exist") {
            NfcDialogHelper.showNfcNameConflictDialog(
                fragment.requireActivity(),
                RecoverByPwdCompleteDismissDialog
            )
        } else if (status == "card_id_exist") {
            NfcDialogHelper.showNfcDeviceExistDialog(
                fragment.requireActivity(),
                RecoverByPwdCompleteFinishDialog(fragment)
            )
        }
    }
}
