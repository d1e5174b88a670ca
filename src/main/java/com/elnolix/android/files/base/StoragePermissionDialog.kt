package com.elnolix.android.files.base

import android.view.View
import binder.DialogViewBinder
import com.elnolix.base.backup.R
import dialogs.DialogCountdownTimer
import org.slf4j.helpers.c_2

/** Binds the storage permission dialog: grant and deny buttons. */
class StoragePermissionDialog(private val fragment: FilePermissionFragment, layoutId: Int) : DialogViewBinder(layoutId) {
    override fun onBind(view: View, dialog: Any) {
        dialog as DialogCountdownTimer
        c_2.e(view.findViewById(R.id.permission_grant), StoragePermissionDialogGrantListener(fragment, dialog))
        c_2.e(view.findViewById(R.id.permission_deny), StoragePermissionDialogDenyListener(fragment, dialog))
    }
}
