package com.elnolix.android.files.base

import android.view.View
import binder.DialogViewBinder
import com.elnolix.base.backup.R
import dialogs.DialogCountdownTimer
import org.slf4j.helpers.c_2

/** Binds the all-files access dialog: grant and deny buttons. */
class AllFilesPermissionDialog(private val fragment: FilePermissionFragment, layoutId: Int) : DialogViewBinder(layoutId) {
    override fun onBind(view: View, dialog: Any) {
        dialog as DialogCountdownTimer
        c_2.e(view.findViewById(R.id.permission_grant), AllFilesPermissionDialogGrantListener(fragment, dialog))
        c_2.e(view.findViewById(R.id.permission_deny), AllFilesPermissionDialogDenyListener(fragment, dialog))
    }
}
