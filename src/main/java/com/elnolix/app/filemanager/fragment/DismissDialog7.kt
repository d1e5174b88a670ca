/*
 * Stateless dialog callback that only dismisses the dialog it is given.
 */
package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog

internal object DismissDialog7 : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
