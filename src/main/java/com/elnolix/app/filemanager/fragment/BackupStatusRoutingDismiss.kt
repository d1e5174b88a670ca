/*
 * Cancel action for the leave-to-main-page dialog; it only closes it.
 */
package com.elnolix.app.filemanager.fragment

import android.app.AlertDialog

object BackupStatusRoutingDismiss : (AlertDialog) -> Unit {
    override fun invoke(it: AlertDialog) {
        it.dismiss()
    }
}
