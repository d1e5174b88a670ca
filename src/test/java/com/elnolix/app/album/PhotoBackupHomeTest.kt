package com.elnolix.app.album

import android.app.AppOpsManager
import android.app.Application
import androidx.fragment.app.FragmentActivity
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.os.Process
import android.view.View
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.adapter.AlbumListPagerAdapter
import com.elnolix.app.album.fragment.AlbumBackupHomeFragment
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.bean.Album
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import standin.media.StandInMediaStore
import standin.storage.StandInDrive
import java.io.File
import java.time.Duration
import java.util.Locale

/**
 * The backup home, opened as the album service opens it once the setup is done: the phone tab
 * compares the chosen album with the drive and, with automatic backup on, copies what is missing
 * to `<drive>/Elnolix Photos Backup/<model>/<same folders>`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoBackupHomeTest {
    private lateinit var driveRoot: File
    private lateinit var home: AlbumBackupHomeActivity

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        // a.jpg was taken in November 2023; b.jpg now.
        File(Environment.getExternalStorageDirectory(), "DCIM/Camera/a.jpg").apply { parentFile!!.mkdirs() }
            .apply { writeBytes(byteArrayOf(1, 2, 3)) }.setLastModified(1_700_000_000_000L)
        AlbumTestSupport.phoneMedia("DCIM/Camera/b.jpg" to byteArrayOf(4, 5, 6, 7))
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        driveRoot = AlbumTestSupport.mountDrive().directory
        Robolectric.setupService(FileJobService::class.java)
        BackupPhotosViewModelHelper.backupPhotosViewModel.value.reset(null)
        AlbumTestSupport.idle()
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    private fun backupDir(): File = AlbumUtil.getBackupPath(driveRoot.path).resolve("DCIM/Camera").toFile()

    private fun openHomeAndWait(done: () -> Boolean) {
        // The page the album service opens once the setup is done (AlbumNavigator page 7).
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        val intent = shadowOf(launcher).nextStartedActivity
        // Drawn as on the phone: the pager makes the drive and phone pages, and the phone page
        // compares and backs up.
        home = AlbumTestSupport.track(Robolectric.buildActivity(AlbumBackupHomeActivity::class.java, intent).setup().get())
        repeat(200) {
            if (done()) return
            AlbumTestSupport.idle()
        }
    }

    private fun headerShows(text: String): Boolean =
        ArrayList<View>().also { home.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.any { it.isShown }

    @Test
    fun homeBacksUpThePhoneAlbumToTheDrive() {
        val viewModel = BackupPhotosViewModelHelper.backupPhotosViewModel.value
        openHomeAndWait { viewModel.dialogTip.value?.failCode == 1 }

        assertTrue("status ${viewModel.backupStatus.value} tip ${viewModel.dialogTip.value?.failCode} pending ${viewModel.pendingMedias.value?.size} src ${viewModel.sourceMedias.value?.size}", File(backupDir(), "a.jpg").exists())
        assertArrayEquals(byteArrayOf(1, 2, 3), File(backupDir(), "a.jpg").readBytes())
        assertArrayEquals(byteArrayOf(4, 5, 6, 7), File(backupDir(), "b.jpg").readBytes())
        assertEquals(1, viewModel.dialogTip.value?.failCode)
        // The copies keep the media's time.
        assertEquals(1_700_000_000_000L, File(backupDir(), "a.jpg").lastModified())
        // The success dialog, shown while the home is resumed.
        AlbumTestSupport.idle()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(ArrayList<View>().also { dialog.window!!.decorView.findViewsWithText(it, home.getString(R.string.app_album_backup_completed_dialog_title), View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty())
        dialog.dismiss()

        // The run leaves the status as it was; the user leaves the home and comes back, and the
        // new comparison finds nothing left: the header says so.
        home.finish()
        val noNewItems = home.getString(R.string.app_album_no_new_items)
        openHomeAndWait { headerShows(noNewItems) }
        assertTrue("status ${viewModel.backupStatus.value}", headerShows(noNewItems))
    }

    @Test
    fun mediaAlreadyOnTheDriveIsNotCopiedAgain() {
        backupDir().mkdirs()
        File(backupDir(), "a.jpg").writeBytes(byteArrayOf(9))
        val viewModel = BackupPhotosViewModelHelper.backupPhotosViewModel.value
        openHomeAndWait { File(backupDir(), "b.jpg").exists() && viewModel.dialogTip.value?.failCode == 1 }

        assertArrayEquals(byteArrayOf(4, 5, 6, 7), File(backupDir(), "b.jpg").readBytes())
        assertArrayEquals(byteArrayOf(9), File(backupDir(), "a.jpg").readBytes())
        assertTrue(viewModel.pendingMedias.value.isNullOrEmpty())
    }
}
