/*
 * Dialog callback that only closes the dialog it is given.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

internal object BindStatusDismissDialog : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }

}
