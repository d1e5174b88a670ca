/*
 * Stateless dialog callback that only dismisses the dialog it is given.
 */
package com.elnolix.app.album.helper

import android.app.AlertDialog

object DismissOnly : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
    }
}
