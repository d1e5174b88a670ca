/*
 * Sets the backup and delete controls from a BackupStatus, always enabling or disabling both
 * together. While FileJobService reports that it is running, both are disabled. Otherwise IDLE and
 * WAITING enable both, and any other status disables them.
 */
package com.elnolix.app.album.util

import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.base.enums.BackupStatus

internal class BackupStatusCallback(
    private val owner: AlbumBottomViewComponent,
) : (BackupStatus) -> Unit {
    override fun invoke(status: BackupStatus) {
        // The running check comes before the status, so an IDLE status still leaves the controls
        // disabled during a file job.
        if (FileJobService.isRunning()) {
            owner.setBackupEnabled(false)
            owner.setDeleteEnabled(false)
        } else {
            when (status) {
                BackupStatus.IDLE -> {
                    owner.setBackupEnabled(true)
                    owner.setDeleteEnabled(true)
                }

                BackupStatus.WAITING -> {
                    owner.setBackupEnabled(true)
                    owner.setDeleteEnabled(true)
                }

                else -> {
                    owner.setBackupEnabled(false)
                    owner.setDeleteEnabled(false)
                }
            }
        }
    }
}
