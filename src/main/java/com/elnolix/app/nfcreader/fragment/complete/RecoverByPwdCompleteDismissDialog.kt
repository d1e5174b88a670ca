/*
 * Stateless dialog action that only dismisses the dialog and leaves navigation unchanged.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog

object RecoverByPwdCompleteDismissDialog : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }

}
