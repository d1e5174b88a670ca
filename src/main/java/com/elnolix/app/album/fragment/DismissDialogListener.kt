/*
 * Singleton callback that closes whichever alert dialog it is given.
 */
package com.elnolix.app.album.fragment

import android.app.AlertDialog

private object DismissDialogListener : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
