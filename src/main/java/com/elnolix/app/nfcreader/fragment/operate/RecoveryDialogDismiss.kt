/*
 * A stateless singleton dialog callback that just dismisses the dialog passed in.
 */
package com.elnolix.app.nfcreader.fragment.operate

import android.app.AlertDialog

internal object RecoveryDialogDismiss : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
