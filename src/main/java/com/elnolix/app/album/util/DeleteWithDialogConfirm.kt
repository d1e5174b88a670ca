/*
 * Confirm action that runs the wrapped function, then dismisses; an exception skips dismissal.
 */
package com.elnolix.app.album.util

import android.app.AlertDialog

internal class DeleteWithDialogConfirm(private val function: () -> Unit) : (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        function()
        dialog.dismiss()
    }
}
