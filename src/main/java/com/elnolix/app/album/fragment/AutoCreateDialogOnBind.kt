package com.elnolix.app.album.fragment

import android.view.View
import com.elnolix.sdk.core.util.CoreMmkvHolder
import dialogs.DialogCountdownTimer

// Click handler bound inside the auto-create-folder dialog: remembers the choice and opens the path picker
internal class AutoCreateDialogOnBind(private val fragment: AlbumBackupDestinationSetFragment, private val dialog: DialogCountdownTimer) : (View) -> Unit {
    override fun invoke(view: View) {
        // Saved before the permission request, so the dialog is not shown again even if the flow
        // below leaves this page.
        CoreMmkvHolder.defaultMMKV.encode("show_auto_create_folder_dialog", true)
        fragment.requestStoragePermission()
        if (!fragment.fileManagerViewModel.isStoragePermissionPending()) {
            fragment.showDestinationPicker()
        }

        dialog.dismiss()
    }
}
