package com.elnolix.app.album

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.album.decor.StickyHeaderDecoration
import com.elnolix.app.album.fragment.AlbumMediaListFragment
import com.elnolix.app.album.fragment.PhotoSortGroupRuleFragment
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import com.elnolix.sdk.core.util.CoreMmkvHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDate
import java.time.ZoneId

/** Phone media written with the given local date as their time (path to date). */
internal fun phoneMediaOn(vararg files: Pair<String, String>) {
    val phone = Environment.getExternalStorageDirectory()
    for ((path, date) in files) File(phone, path).apply {
        parentFile!!.mkdirs()
        writeBytes(path.toByteArray())
        setLastModified(LocalDate.parse(date).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli())
    }
    AlbumTestSupport.phoneMedia()
}

/**
 * Opens the backup home as the album service does once the setup is done (AlbumNavigator page 7),
 * adds its phone tab the way the home's pager adapter makes it (undrawn, ViewPager2 makes no
 * page), and waits until [ready].
 */
internal fun openPhoneTab(ready: (AlbumMediaListFragment) -> Boolean): AlbumMediaListFragment {
    val page = AlbumTestSupport.addPage(AlbumTestSupport.openHome(), 1) as AlbumMediaListFragment
    AlbumTestSupport.until { ready(page) }
    return page
}

/**
 * The filter / group-by sheet on the backup home's phone tab (automatic backup off): the sheet
 * opened from the tab's filter icon narrows the list to videos and regroups it by month; a photo
 * the gallery gets while the tab shows reloads the list a second later, leaving select mode.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneListFilterGroupTest {
    private lateinit var page: AlbumMediaListFragment

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        phoneMediaOn("DCIM/Camera/a.jpg" to "2025-03-03", "DCIM/Camera/b.jpg" to "2025-03-20", "DCIM/Camera/c.mp4" to "2025-01-10")
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        AlbumTestSupport.mountDrive()
        BackupPhotosViewModelHelper.backupPhotosViewModel.value.reset(null)
        page = openPhoneTab { names(it).size == 3 }
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    private fun names(page: AlbumMediaListFragment) =
        page.mediaAdapter.items.flatMap { it.photos }.map { File((it as Media).path).name }.toSet()

    /** Taps the tab's filter icon and then the sheet's radio button [id]. */
    private fun choose(id: Int) {
        AlbumTestSupport.tap(page.requireView().findViewById<View>(R.id.album_filter_imageview))
        val sheet = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<PhotoSortGroupRuleFragment>().last()
        AlbumTestSupport.tap(sheet.requireDialog().findViewById<RadioButton>(id))
    }

    @Test
    fun videosOnlyLeavesTheVideos() {
        choose(R.id.rb_videos)
        AlbumTestSupport.until { names(page) == setOf("c.mp4") }

        val banner = page.requireView().findViewById<TextView>(R.id.album_filter_textview)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(page.getString(R.string.app_album_videos_only), banner.text.toString())
    }

    @Test
    fun groupingByMonthRegroupsTheList() {
        assertEquals(3, page.mediaAdapter.items.size)
        choose(R.id.rb_month)
        AlbumTestSupport.until { page.mediaAdapter.items.size == 2 }

        assertEquals(setOf("March 2025" to 2, "January 2025" to 1), page.mediaAdapter.items.map { it.date to it.photos.size }.toSet())
        // A month row holds 4 cells; its date header fills the row.
        val grid = page.recyclerView.layoutManager as GridLayoutManager
        assertEquals(4, grid.spanCount)
        assertEquals(4, grid.spanSizeLookup.getSpanSize(0))
        assertEquals(1, grid.spanSizeLookup.getSpanSize(1))
    }

    @Test
    fun aNewPhotoInTheGalleryReloadsTheListOutOfSelectMode() {
        // Once compared; a long press on a cell, as the grid hands it on, enters select mode.
        AlbumTestSupport.until { BackupPhotosViewModelHelper.backupPhotosViewModel.value.backupStatus.value == BackupStatus.WAITING }
        page.mediaAdapter.listener!!.onPhotoLongClick(page.mediaAdapter.groups.first().photos.first(), View(page.requireContext()), 1)
        assertEquals(View.VISIBLE, page.quitSelectView.visibility)

        // The reload leaves select mode by tapping the quit icon, whose 500 ms guard (wall clock)
        // the first load's tap has passed by then on a device.
        Thread.sleep(510)
        phoneMediaOn("DCIM/Camera/d.jpg" to "2025-03-21")

        AlbumTestSupport.until { page.quitSelectView.visibility == View.GONE && names(page) == setOf("a.jpg", "b.jpg", "c.mp4", "d.jpg") }
    }

    @Test
    fun theNextDateHeaderPushesTheStickyHeaderUp() {
        val list = page.recyclerView
        val adapter = list.adapter!!
        val headers = (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        val headerHeight = list.findViewHolderForAdapterPosition(headers[0])!!.itemView.height
        // A short list: the second date header sits half a header below the top, under the sticky first one.
        (list.layoutManager as GridLayoutManager).scrollToPositionWithOffset(headers[1], headerHeight / 2)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 200)
        val moves = mutableListOf<Float>()
        val canvas = object : Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)) {
            override fun translate(dx: Float, dy: Float) { moves += dy; super.translate(dx, dy) }
        }
        val sticky = (0 until list.itemDecorationCount).map { list.getItemDecorationAt(it) }.filterIsInstance<StickyHeaderDecoration>().single()

        sticky.onDrawOver(canvas, list, RecyclerView.State())

        assertTrue(headerHeight > 0)
        // The first move places the header; the rest are its own children drawing.
        assertEquals((headerHeight / 2 - headerHeight).toFloat(), moves.first())
    }
}
