package com.elnolix.base.media

import android.app.Application
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.app.album.AlbumTestSupport
import com.elnolix.app.album.R
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.fragment.AlbumBackupHomeFragment
import com.elnolix.app.album.fragment.AlbumMediaListFragment
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.sdk.core.util.CoreMmkvHolder
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.storage.StandInDrive
import java.io.File

/**
 * The album bar at the foot of the photo viewer, opened from the backup home's phone tab with
 * automatic backup off and a drive in: its backup button backs up the photo shown, and only it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewerBottomBarTest {
    private lateinit var drive: StandInDrive
    private lateinit var camera: File

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        listOf("a.png", "b.png").forEachIndexed { i, name ->
            File(camera, name).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
            File(camera, name).setLastModified(1_700_000_000_000L - i * 60_000L)
        }
        AlbumTestSupport.phoneMedia()
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        drive = AlbumTestSupport.mountDrive()
        Robolectric.setupService(FileJobService::class.java)
        BackupPhotosViewModelHelper.backupPhotosViewModel.value.reset(null)
        AlbumTestSupport.idle()
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    @Test
    fun backupButtonBacksUpTheShownPhotoOnly() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        val home = AlbumTestSupport.track(Robolectric.buildActivity(AlbumBackupHomeActivity::class.java,
            shadowOf(launcher).nextStartedActivity).setup().get())
        val homeFragment = home.supportFragmentManager.fragments.first { it is AlbumBackupHomeFragment }
        homeFragment.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        lateinit var page: AlbumMediaListFragment
        AlbumTestSupport.until {
            page = homeFragment.childFragmentManager.fragments.filterIsInstance<AlbumMediaListFragment>().firstOrNull()
                ?: return@until false
            page.mediaAdapter.items.sumOf { it.photos.size } == 2
        }
        val b = page.mediaAdapter.items.flatMap { it.photos }.map { it as Media }.first { it.path.endsWith("b.png") }
        val grid = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        AlbumTestSupport.tap(grid.findViewHolderForAdapterPosition(page.mediaAdapter.indexOfPhoto(b))!!.itemView)
        AlbumTestSupport.idle()

        val viewer = home.supportFragmentManager.findFragmentByTag(ImageViewerDialogFragment::class.java.simpleName) as ImageViewerDialogFragment
        val bar = viewer.binding.customLayout.root
        val backup = bar.findViewById<View>(R.id.backup_layout)
        // A phone photo not yet on the drive: backup and delete shown and enabled, save hidden.
        assertTrue(backup.isEnabled)
        assertEquals(View.VISIBLE, backup.visibility)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.save_layout).visibility)
        assertTrue(bar.findViewById<View>(R.id.delete_layout).isEnabled)

        AlbumTestSupport.tap(backup)
        val copy = AlbumUtil.getBackupPath(drive.directory.path).resolve("DCIM/Camera/b.png").toFile()
        AlbumTestSupport.until { copy.exists() && copy.length() == File(camera, "b.png").length() }
        assertArrayEquals(File(camera, "b.png").readBytes(), copy.readBytes())
        assertFalse(File(copy.parentFile, "a.png").exists())
    }
}
