/*
 * Exit action for the key-recovery dialog: it dismisses the dialog, posts an ExitEvent on the
 * default EventBus, then navigates back from the fragment.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.app.AlertDialog
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import org.greenrobot.eventbus.EventBus

class RecoverByKeyCompleteExitDialog(private val fragment: NfcRecoverByKeyCompleteFragment  ) :
    (AlertDialog) -> Unit {
    override fun invoke(dialog: AlertDialog) {
        dialog.dismiss()
        EventBus.getDefault().post(ExitEvent())
        FragmentUtils.navigateBack(fragment)
    }

}
