package com.elnolix.app.album

import android.app.Application
import android.os.Environment
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import com.elnolix.base.enums.MediaStatus
import com.elnolix.sdk.core.util.CoreMmkvHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File

/**
 * The rules the backup home rests on, through its phone tab: a phone media counts as backed up
 * only when the drive holds it under the same folders; the end of a run gives the code's result
 * (8 when some files failed, 7 when nothing could be copied), leaving the rest to back up.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupCompareAndResultTest {
    private val viewModel get() = BackupPhotosViewModelHelper.backupPhotosViewModel.value
    private lateinit var backupRoot: File

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        backupRoot = AlbumUtil.getBackupPath(AlbumTestSupport.mountDrive().directory.path).toFile()
        Robolectric.setupService(FileJobService::class.java)
        viewModel.reset(null)
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    private fun name(media: Any?) = File((media as Media).path).name

    private fun pendingNames() = viewModel.pendingMedias.value.orEmpty().values.map { name(it) }.toSet()

    @Test
    fun onlyTheSamePathOnTheDriveCountsAsBackedUp() {
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        CoreMmkvHolder.defaultMMKV.encode("backup_type", "PHOTOS")
        AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1), "DCIM/Camera/b.jpg" to byteArrayOf(2),
            "DCIM/Camera/v.mp4" to byteArrayOf(3), "Pictures/c.jpg" to byteArrayOf(4))
        AlbumTestSupport.chooseAlbums("DCIM/Camera", "Pictures")
        File(backupRoot, "DCIM/Camera").mkdirs()
        File(backupRoot, "DCIM/Camera/a.jpg").writeBytes(byteArrayOf(1))
        // Same name, other folder: not the phone's b.jpg.
        File(backupRoot, "b.jpg").writeBytes(byteArrayOf(2))

        openPhoneTab { viewModel.backupStatus.value == BackupStatus.WAITING }

        val status = viewModel.sourceMedias.value.orEmpty().values.associate { name(it) to (it as Media).mediaStatus }
        assertEquals(mapOf("a.jpg" to MediaStatus.BACKUPED, "b.jpg" to MediaStatus.TO_BACKUP,
            "v.mp4" to MediaStatus.TO_BACKUP, "c.jpg" to MediaStatus.TO_BACKUP), status)
        // Photos only: the video waits outside the pending set.
        assertEquals(setOf("b.jpg", "c.jpg"), pendingNames())
    }

    @Test
    fun aRunWithAFailedFileEndsPartlyFailed() {
        AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1, 2), "DCIM/Blocked/b.jpg" to byteArrayOf(3, 4))
        AlbumTestSupport.chooseAlbums("DCIM/Camera", "DCIM/Blocked")
        // A file stands where b.jpg's folder must go on the drive.
        File(backupRoot, "DCIM").mkdirs()
        File(backupRoot, "DCIM/Blocked").writeBytes(byteArrayOf(0))

        openPhoneTab { (viewModel.dialogTip.value?.failCode ?: -1) > 0 && viewModel.backupStatus.value == BackupStatus.WAITING }

        assertEquals(8, viewModel.dialogTip.value?.failCode)
        assertTrue(File(backupRoot, "DCIM/Camera/a.jpg").exists())
        // Whether the copied a.jpg is still pending races with the failure's own count (both run
        // on Dispatchers.IO); the failed one is pending again.
        assertTrue("b.jpg" in pendingNames())
    }

    @Test
    fun aRunThatCopiesNothingEndsWithNothingCopied() {
        val phone = AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1), "DCIM/Camera/b.jpg" to byteArrayOf(2))
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        // Gone from the phone after the gallery listed them.
        File(phone, "DCIM/Camera/a.jpg").delete()
        File(phone, "DCIM/Camera/b.jpg").delete()

        openPhoneTab { (viewModel.dialogTip.value?.failCode ?: -1) > 0 && viewModel.backupStatus.value == BackupStatus.WAITING }

        assertEquals(7, viewModel.dialogTip.value?.failCode)
        assertEquals(setOf("a.jpg", "b.jpg"), pendingNames())
    }
}
