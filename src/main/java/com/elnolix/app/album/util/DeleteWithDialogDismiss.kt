/*
 * Dialog action that only dismisses the given dialog and does nothing else.
 */
package com.elnolix.app.album.util

import android.app.AlertDialog

internal object DeleteWithDialogDismiss : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
