package com.elnolix.app.album

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.activity.AlbumBackupSetupActivity
import com.elnolix.app.album.activity.AlbumSelectActivity
import com.elnolix.app.album.fragment.AlbumBackupHomeFragment
import com.elnolix.app.album.fragment.AlbumBackupSetupFragment
import com.elnolix.base.bean.Album
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * Backup settings as the user reaches them: the backup home's right button opens the settings,
 * the switches store the backup type, and "Select albums" opens the album list whose confirm
 * replaces the stored albums.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackupSettingsFromHomeTest {
    private lateinit var app: Application
    private lateinit var camera: File
    private lateinit var screens: File
    private lateinit var drive: StandInDrive

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        ARouter.init(app)
        MMKV.initialize(app)
        CoreMmkvHolder.defaultMMKV = MMKV.defaultMMKV()
        CoreMmkvHolder.defaultMMKV.encode("storage_initial_status", true)
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", true)
        CoreMmkvHolder.defaultMMKV.encode("backup_type", "BOTH")
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("emulated0").toPath())
        camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        screens = File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots").apply { mkdirs() }
        File(camera, "a.jpg").writeBytes(byteArrayOf(1, 2, 3))
        File(screens, "s.png").writeBytes(byteArrayOf(4, 5))
        val store = Robolectric.setupContentProvider(StandInMediaStore::class.java, "media")
        store.scan(camera)
        store.scan(screens)
        runBlocking(Dispatchers.IO) {
            AlbumRepository().replaceAllAlbums(listOf(Album(
                id = camera.absolutePath.lowercase(Locale.ROOT).hashCode().toLong(), relativePath = "DCIM/Camera/",
                label = "Camera", uri = Uri.EMPTY, mimeType = "image/jpeg", pathToThumbnail = "", timestamp = 0L)))
        }
        StorageVolumes.getInstance()
        drive = StandInDrive.mount(app, File(app.filesDir, "usb"), "USB", "1234-ABCD")
        StorageVolumes.load()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun tearDown() {
        // The volume lists are process-wide: leave no drive behind for the next test class.
        drive.unmount(app)
        StorageVolumes.load()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        Thread.sleep(20)
    }

    @Test
    fun settingsFromHomeStoreTypeAndAlbums() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        val home = Robolectric.buildActivity(AlbumBackupHomeActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .create().start().postCreate(null).resume().get()
        val homeFragment = home.supportFragmentManager.fragments.first { it is AlbumBackupHomeFragment } as BaseFragment
        homeFragment.rightButton.performClick()
        val settingsIntent = shadowOf(home).nextStartedActivity
        val settings = Robolectric.buildActivity(AlbumBackupSetupActivity::class.java, settingsIntent).setup().get()
        val fragment = settings.supportFragmentManager.fragments.first { it is AlbumBackupSetupFragment }
        val root = fragment.requireView()
        idle()

        // Photos off: only videos are backed up from now on.
        root.findViewById<SwitchCompat>(R.id.photos_checkbox).performClick()
        assertEquals("VIDEOS", CoreMmkvHolder.defaultMMKV.decodeString("backup_type", ""))
        assertTrue(root.findViewById<View>(R.id.backup_driver_text).visibility == View.VISIBLE)

        // "Select albums" opens the album list for a result, in the same task.
        root.findViewById<View>(R.id.select_albums_layout).performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        assertEquals(4117, started.requestCode)
        assertFalse(started.intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val select = Robolectric.buildActivity(AlbumSelectActivity::class.java, started.intent).setup().get()
        val list = select.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(100) { if ((list.adapter?.itemCount ?: 0) >= 2) return@repeat; idle() }
        assertEquals(2, list.adapter?.itemCount)

        // Camera is ticked from the stored rows, so "select all" first clears, then ticks both.
        select.findViewById<View>(R.id.select_all_layout).performClick()
        select.findViewById<View>(R.id.select_all_layout).performClick()
        select.findViewById<View>(R.id.next_button).performClick()
        var kept = emptyList<Album>()
        repeat(100) {
            kept = runBlocking(Dispatchers.IO) { AlbumRepository().getAllAlbums() }
            if (kept.size == 2) return@repeat
            idle()
        }
        assertEquals(2, kept.size)
    }
}
