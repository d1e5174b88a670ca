package com.elnolix.app.album

import android.app.AppOpsManager
import android.app.Application
import android.os.Process
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.activity.AlbumInitialMainActivity
import com.elnolix.app.album.fragment.AlbumBackupDestinationSetFragment
import com.elnolix.app.album.fragment.AlbumInitialMainFragment
import com.elnolix.app.album.fragment.AlbumSelectFragment
import com.elnolix.app.filemanager.fragment.FragmentResultDispatcher
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.base.router.service.IAlbumService
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import com.elnolix.android.files.navigation.StorageVolumeItem
import standin.media.StandInMediaStore
import standin.storage.StandInDrive
import java.io.File
import java.time.Duration

/** Album backup's first run from Home: the setup wizard with a USB drive and phone photos, then the second open. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlbumSetupWizardTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = AlbumTestSupport.start(setupDone = false)
        AlbumTestSupport.mountDrive("USB drive", "1A2B-3C4D")
        val bytes = byteArrayOf(1, 2, 3)
        AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to bytes, "DCIM/Camera/b.mp4" to bytes, "Pictures/Shots/c.png" to bytes, "Movies/Clips/d.mp4" to bytes)
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    private fun idle() = AlbumTestSupport.idle()
    private fun tap(view: android.view.View) = AlbumTestSupport.tap(view)
    private fun until(condition: () -> Boolean) = AlbumTestSupport.until(condition)

    private fun openAlbum(): Intent {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(IAlbumService::class.java).openAlbum(home)
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun wizardStoresDriveAlbumsAndPhotosOnlyThenAlbumOpensOnTheHome() {
        val wizard = AlbumTestSupport.track(Robolectric.buildActivity(AlbumInitialMainActivity::class.java, openAlbum()).setup().get())
        idle()
        val main = wizard.supportFragmentManager.findFragmentById(com.elnolix.base.common.R.id.fragment_content_container) as AlbumInitialMainFragment
        val pager = main.requireView().findViewById<ViewPager2>(R.id.viewPager)
        val next = main.requireView().findViewById<TextView>(R.id.app_album_next)
        fun page(type: Class<*>) = main.childFragmentManager.fragments.first { type.isInstance(it) }

        // Page 0: the drive picked in the storage picker comes back through its result listener.
        val destination = page(AlbumBackupDestinationSetFragment::class.java) as AlbumBackupDestinationSetFragment
        FragmentResultDispatcher(destination, 2).accept(StorageVolumes.volumes.value!!.single())
        idle()
        assertEquals("USB drive", destination.requireView().findViewById<TextView>(R.id.titleText).text.toString())
        assertTrue(next.isEnabled)
        tap(next)
        idle()
        assertEquals(1, pager.currentItem)

        // Page 1: the phone's three albums, all ticked; untick "Shots" to keep two.
        val select = page(AlbumSelectFragment::class.java) as AlbumSelectFragment
        until { select.adapter.items.size == 3 }
        val rows = select.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
        val shots = select.adapter.items.indexOfFirst { it.label == "Shots" }
        // Each album's row counts its media (Camera: a photo and a video).
        assertEquals(mapOf("Camera" to "2", "Shots" to "1", "Clips" to "1"), select.adapter.items.indices.associate {
            select.adapter.items[it].label to rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.files_num).text.toString() })
        // Each album is a cell, a third of a 360dp screen less the list's margins, that shows its name whole.
        val width = (328 * app.resources.displayMetrics.density).toInt()
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(width, android.view.View.MeasureSpec.EXACTLY), 0); rows.layout(0, 0, width, 1920)
        val camera = rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.album_name)
        assertTrue(camera.text.toString(), camera.width >= camera.paint.measureText(camera.text.toString()))
        rows.findViewHolderForAdapterPosition(shots)!!.itemView.performClick()
        idle()
        assertTrue(select.requireView().findViewById<TextView>(R.id.selected_tip).text.contains("2"))
        tap(next)
        until { pager.currentItem == 2 }

        // Page 2: photos only, then Done.
        main.childFragmentManager.fragments.last().requireView().findViewById<android.view.View>(R.id.videos_checkbox).performClick()
        idle()
        tap(next)
        until { wizard.isFinishing }

        val mmkv = CoreMmkvHolder.defaultMMKV
        assertEquals("1A2B-3C4D", mmkv.decodeString("backup_destination_storage_id", null))
        assertEquals("PHOTOS", mmkv.decodeString("backup_type", null))
        assertTrue(mmkv.decodeBool("automatically_backup_status", false))
        assertTrue(mmkv.decodeBool("storage_initial_status", false))
        assertEquals(setOf("Camera", "Clips"), runBlocking { AlbumRepository().getAllAlbums() }.map { it.label }.toSet())
        assertEquals(AlbumBackupHomeActivity::class.java.name, shadowOf(wizard).nextStartedActivity.component?.className)

        // Opening album backup again goes to the backup home.
        val second = openAlbum()
        assertEquals(AlbumBackupHomeActivity::class.java.name, second.component?.className)
        assertEquals("com.elnolix.app.album.fragment.AlbumBackupHomeFragment", second.getStringExtra("extra_fragment_class_name"))
    }

    @Test
    fun aDriveThatCannotBeWrittenIsRefusedOnTheFirstPage() {
        val controller = Robolectric.buildActivity(AlbumInitialMainActivity::class.java, openAlbum()).setup()
        val wizard = controller.get()
        idle()
        val main = wizard.supportFragmentManager.findFragmentById(com.elnolix.base.common.R.id.fragment_content_container) as AlbumInitialMainFragment
        val destination = main.childFragmentManager.fragments.first { it is AlbumBackupDestinationSetFragment } as AlbumBackupDestinationSetFragment
        FragmentResultDispatcher(destination, 2).accept(StorageVolumeItem(null, File(app.filesDir, "removed/usb").path))
        idle()

        tap(main.requireView().findViewById(R.id.app_album_next))

        assertEquals(0, main.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains(app.getString(R.string.app_file_manager_backup_fail_other_error)))
        assertEquals(null, CoreMmkvHolder.defaultMMKV.decodeString("backup_destination_storage_id", null))
        dialog.dismiss()
        controller.destroy()
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
