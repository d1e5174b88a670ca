/*
 * Splits a media list by whether each item already has a copy under the backup folder of the first
 * storage volume. The result is keyed by media id, and its type matches what FilteredMediasBuilder
 * takes. In the comparing branch, mediaStatus is also set in place on each Media, so any holder of
 * those objects sees the change. Where no comparison is made, every media is returned as it is,
 * and for duplicate ids associateBy keeps the last one.
 */
package com.elnolix.app.album.fragment

import android.os.Environment
import com.elnolix.android.files.coil.PathUtils
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.MediaStatus
import livedata.LiveDataUtils
import app.files.proxy.StorageVolumes as StorageVolumeCompat

class ComparedDataBuilder(
    private val fragment: AlbumMediaListFragment,
    private val medias: List<Media>
) {

    suspend fun build(): Map<Long, Media> =

        run {

            val localMount =
                (
                    StorageVolumes.volumes.value as List<StorageVolumeItem>
                ).firstOrNull()

            // Without a volume, every media is returned and statuses stay as they are.
            if (localMount == null) {

                medias.associateBy { it.id }

            } else {

                // storageVolume may be null, or it may resolve to no directory; getBackupPath then
                // receives a null path.
                val backupPath =
                    AlbumUtil.getBackupPath(
                        localMount.storageVolume?.let(StorageVolumeCompat::resolveDirectory
                        )?.path
                    )

                val supportYearDay =
                    PathUtils.isSupportYearDay(
                        backupPath
                    )

                // True when the backup path is read-only and holds no files yet
                val existRootPath =
                    PathUtils.isReadOnly(backupPath) &&
                            backupPath
                                .toFile()
                                ?.listFiles()
                                ?.isNotEmpty() != true

                when {

                    // When isSupportYearDay holds but the root is read-only and empty, there is
                    // nothing to compare against, so all media are returned.
                    supportYearDay && existRootPath -> {

                        medias.associateBy { it.id }
                    }

                    // Media already present under the backup path count as backed up;
                    // only the others are returned
                    supportYearDay && !existRootPath -> {

                        val map = mutableMapOf<Long, Media>()

                        // For example, with root /storage/emulated/0 the media
                        // /storage/emulated/0/DCIM/a.jpg relativizes to DCIM/a.jpg, which is
                        // passed with backupPath to PathUtils.resolvePath to get the file that is
                        // checked.
                        val sourcePath =
                            java.nio.file.Paths.get(
                                Environment
                                    .getExternalStorageDirectory()
                                    .absolutePath
                            )

                        medias.forEach { data ->

                            val source =
                                sourcePath.relativize(
                                    java.nio.file.Paths.get(data.path)
                                )

                            val filePath =
                                PathUtils.resolvePath(
                                    backupPath,
                                    source
                                )

                            // A null file counts as missing, so that media stays pending.
                            val exists = filePath.toFile()?.exists() ?: false

                            if (exists) {
                                data.mediaStatus =
                                    MediaStatus.BACKUPED
                            } else {

                                // mutableMapOf gives a LinkedHashMap, so the result keeps the
                                // order of the list.
                                map[data.id] = data
                                data.mediaStatus =
                                    MediaStatus.TO_BACKUP
                            }
                        }

                        map
                    }

                    else -> {

                        // This branch is reached when isSupportYearDay is false, and no file
                        // checks are made.
                        medias.associateBy { it.id }
                    }
                }
            }
        }

}
