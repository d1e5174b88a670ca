/*
 * A callback that stores the dialog it is given in NfcDialogHelper's shared cache under its key.
 */
package com.elnolix.app.nfcreader.helper

import android.content.DialogInterface

internal class FailToReadDialogRegister(private val dialogKey: String) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        NfcDialogHelper.dialogCache[dialogKey] = dialog
    }
}
