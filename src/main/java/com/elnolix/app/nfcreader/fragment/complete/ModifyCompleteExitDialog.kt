/*
 * Exit action for the post-modify dialog: it dismisses the dialog, posts an ExitEvent on the
 * default EventBus, then navigates back from the fragment.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus

class ModifyCompleteExitDialog(private val fragment: NfcModifyCompleteFragment) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        EventBus.getDefault().post(ExitEvent())
        FragmentUtils.navigateBack(
            fragment
        )
    }
}
