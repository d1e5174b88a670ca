/*
 * Sets the backup status once a media map has been filtered: the map is first handed to the backup
 * view model as pending, then a backup is started, the status is set to WAITING, or it is set to
 * IDLE and loading is shown. A backup starts only for a non-empty map, with all-files access, a
 * storage volume present and the stored auto-backup switch on. Each step goes through
 * fragment.getBackupPhotosViewModel(), and applyState suspends, so it must run in a coroutine.
 */
package com.elnolix.app.album.fragment

import android.os.Environment
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.album.viewmodel.MediaState
import com.elnolix.base.enums.BackupStatus
import com.elnolix.sdk.core.util.ClassUtils
import com.elnolix.sdk.core.util.CoreMmkvHolder as MMKVUtils
import livedata.LiveDataUtils

class BackupStateApplier(
    private val fragment: AlbumMediaListFragment,
    private val filteredMedias: Map<Long, Media>?,
    private val state: MediaState
) {

    suspend fun applyState() {

        // This runs before any check, so the pending set is replaced even when the map is null or
        // empty.
        fragment.getBackupPhotosViewModel().setPendingMedias(filteredMedias)

        if (!filteredMedias.isNullOrEmpty()) {

            // The string "remove" in state.error blocks a backup for this pass, whatever the
            // storage state.
            val isRemove = state.error == "remove"

            val volumes =
                StorageVolumes.volumes.value as List<StorageVolumeItem>

            // A backup can start only when Environment is supported, all-files access is granted
            // and the volume list holds a volume.
            val isLocalPath =
                !isRemove &&
                        ClassUtils.isAvailable(Environment::class) &&
                        Environment.isExternalStorageManager() &&
                        (
                            volumes
                        ).firstOrNull() != null

            if (isLocalPath) {

                // The flag is read from the default MMKV store; a missing key counts as true, so
                // auto backup stays on until it is stored as false.
                val automatically =
                    MMKVUtils.defaultMMKV
                        .decodeBool(
                            "automatically_backup_status",
                            true
                        )

                if (automatically) {

                    fragment.getBackupPhotosViewModel()
                        .backupMedias(
                            fragment,
                            filteredMedias,
                            true
                        )

                } else {

                    // With auto backup off, the media wait for a manual start.
                    fragment.getBackupPhotosViewModel()
                        .setBackupStatus(
                            BackupStatus.WAITING
                        )
                }

            } else {

                fragment.getBackupPhotosViewModel()
                    .setBackupStatus(
                        BackupStatus.WAITING
                    )
            }

        } else {

            // Both a null map and an empty map end here.
            fragment.getBackupPhotosViewModel()
                .setBackupStatus(
                    BackupStatus.IDLE
                )

            fragment.showLoading()
        }
    }
}
