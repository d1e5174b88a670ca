package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import k8.d_2

class ModifyCompleteExitDialog(private val fragment: NfcChangePwdCompleteFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        // Unlike reset, this leaves the screen: the dialog closes first, then the fragment is
        // popped.
        dialog.dismiss()
        d_2.b().e(ExitEvent())
        FragmentUtils.popBack(
            fragment
        )
    }
}
