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
    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1, 2, 3), "Pictures/Screenshots/s.png" to byteArrayOf(4, 5))
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        AlbumTestSupport.mountDrive()
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    private fun idle() = AlbumTestSupport.idle()

    @Test
    fun settingsFromHomeStoreTypeAndAlbums() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        val home = AlbumTestSupport.track(Robolectric.buildActivity(AlbumBackupHomeActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .create().start().postCreate(null).resume().get())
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

        // Camera alone is ticked from the stored rows, so the box is clear and "select all" ticks both.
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
