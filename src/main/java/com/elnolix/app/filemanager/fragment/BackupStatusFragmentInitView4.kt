/*
 * Builds the start button's click listener. It scans the current storage volumes and matches each
 * volume's display name against the task's source and destination paths. It then starts the backup
 * or switches to a state code.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.tencent.mars.xlog.Log

// Starts the backup only when both the source and the destination volume are mounted.
internal fun BackupStatusFragment.startBackupClickAction(): (View) -> Unit = {
    progressBar.setProgress(0, true)
    var isSourceConnect = false
    var isDestinationConnect = false
    for (storageItem in StorageVolumes.getInstance().value.orEmpty()) {
        // Entries of any other type are skipped.
        if (storageItem is StorageVolumeItem) {
            // The match is by display name, so sourcePath and destinationPath must hold volume
            // names.
            if (storageItem.getName(requireContext()) == backupTask.sourcePath) {
                isSourceConnect = true
            }
            if (storageItem.getName(requireContext()) == backupTask.destinationPath) {
                isDestinationConnect = true
            }
        }
    }
    Log.d(
        "BackupResultFragment",
        "isSourceConnect: $isSourceConnect, isDestinationConnect: $isDestinationConnect"
    )
    if (isSourceConnect && isDestinationConnect) {
        startBackup()
    } else if (!isSourceConnect) {
        // Also taken when both volumes are missing, because the source is checked first.
        switchState(4)
    } else {
        switchState(5)
    }
}
