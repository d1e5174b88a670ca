package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import k8.d_2

class RecoverByKeyCompleteExitDialog(private val fragment: NfcReAddAndChangePwdCompleteFragment  ) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // Closes the dialog before ExitEvent and the back-stack pop, matching the modify path.
        dialog.dismiss()
        d_2.b().e(ExitEvent())
        FragmentUtils.popBack(fragment)
    }

}
