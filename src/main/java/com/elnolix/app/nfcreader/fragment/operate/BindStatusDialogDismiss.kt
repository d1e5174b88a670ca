/*
 * A stateless singleton dialog callback that only dismisses the dialog it receives.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

internal object BindStatusDialogDismiss : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
