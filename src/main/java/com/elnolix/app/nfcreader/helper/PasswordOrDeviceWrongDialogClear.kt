/*
 * A no-argument callback that empties NfcDialogHelper's shared dialog cache when invoked.
 */
package com.elnolix.app.nfcreader.helper

internal object PasswordOrDeviceWrongDialogClear : () -> Unit {
    override fun invoke() {
        NfcDialogHelper.dialogCache.clear()
    }
}
