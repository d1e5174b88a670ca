/*
 * Dialog callback that dismisses the dialog first, then runs the stored block.
 */
package com.elnolix.app.album.helper

import android.app.AlertDialog

class DismissAndThen(private val block: () -> Unit) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        block()
    }
}
