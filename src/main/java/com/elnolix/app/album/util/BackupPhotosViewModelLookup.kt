/*
 * Gives the shared BackupPhotosViewModel by reading BackupPhotosViewModelHelper's value each time
 * it is invoked, so no reference is kept here.
 */
package com.elnolix.app.album.util

import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper

internal object BackupPhotosViewModelLookup : () -> BackupPhotosViewModel {
    override fun invoke(): BackupPhotosViewModel = BackupPhotosViewModelHelper.backupPhotosViewModel.value
}
