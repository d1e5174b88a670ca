package com.elnolix.app.album

import android.app.Application
import android.text.format.Formatter
import android.view.MotionEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.fragment.AlbumFileItemListFragment
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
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
import org.robolectric.annotation.Config
import java.io.File
import android.os.Environment
import android.provider.MediaStore
import android.media.ExifInterface
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.app.album.fragment.AlbumMediaListFragment
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.MediaStatus
import com.elnolix.sdk.core.util.CoreMmkvHolder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import standin.media.StandInMediaStore
import com.elnolix.sdk.widget.R as WidgetR
import android.widget.RadioButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.album.fragment.PhotoSortGroupRuleFragment
import java.time.LocalDate
import java.time.ZoneId
import com.elnolix.base.enums.GroupByType

/**
 * The backup home's "drive" tab: it lists what the backup left on the drive
 * (`<drive>/Elnolix Photos Backup/<model>/<phone folders>`), grouped by date, with the drive's figures.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DriveTabTest {
    private lateinit var driveRoot: File
    private lateinit var home: AlbumBackupHomeActivity

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        driveRoot = AlbumTestSupport.mountDrive().directory
        BackupPhotosViewModelHelper.backupPhotosViewModel.value.reset(null)
        AlbumTestSupport.idle()
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    /** Files as the backup leaves them on the drive, each with its day. */
    private fun onDrive(vararg files: Pair<String, Long>) = files.map { (path, time) ->
        AlbumUtil.getBackupPath(driveRoot.path).resolve(path).toFile().apply {
            parentFile!!.mkdirs()
            writeBytes(byteArrayOf(1, 2, 3))
            setLastModified(time)
        }
    }

    /** Opens the home as the album service does and adds the page the home's pager gives at [index]. */
    private fun openTab(index: Int): androidx.fragment.app.Fragment {
        if (!::home.isInitialized) home = AlbumTestSupport.openHome()
        return AlbumTestSupport.addPage(home, index)
    }

    private fun photoCount(page: AlbumFileItemListFragment) = page.fileItemAdapter.groups.sumOf { it.photos.size }

    @Test
    fun driveTabListsTheBackedUpFilesByDateWithTheDriveFigures() {
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        onDrive("DCIM/Camera/a.jpg" to now, "DCIM/Camera/b.jpg" to now - 1000, "Pictures/c.jpg" to now - 3 * day)
        val page = openTab(0) as AlbumFileItemListFragment
        val root = page.requireView()
        AlbumTestSupport.until { photoCount(page) == 3 && root.findViewById<TextView>(R.id.storage_used_space).text.isNotEmpty() }

        assertEquals(listOf(2, 1), page.fileItemAdapter.groups.map { it.photos.size })
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), page.fileItemAdapter.groups.flatMap { it.photos }.map { (it as FileItem).path.fileName.toString() })
        assertEquals("3 items", root.findViewById<TextView>(R.id.storage_items).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.storage_item_layout).visibility)
        val total = Formatter.formatFileSize(home, driveRoot.totalSpace)
        assertTrue(root.findViewById<TextView>(R.id.storage_used_space).text.endsWith(" of $total"))
        assertTrue(root.findViewById<TextView>(R.id.storage_free_space).text.endsWith(" used"))
        assertTrue(root.findViewById<ProgressBar>(R.id.progressBar).progress in 1..100)
    }

    /** The phone tab backs up two photos (automatic backup) while the drive tab is open: the drive tab merges them in, newest first as its walk orders. */
    @Test
    fun filesBackedUpWhileTheTabIsOpenKeepTheGroupsNewestFirst() {
        fun noon(date: String) = LocalDate.parse(date).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val phone = Environment.getExternalStorageDirectory()
        for ((path, date) in listOf("DCIM/Camera/p.jpg" to "2025-03-08", "DCIM/Camera/q.jpg" to "2025-03-01"))
            File(phone, path).apply { parentFile!!.mkdirs(); writeBytes(byteArrayOf(4, 5)); setLastModified(noon(date)) }
        AlbumTestSupport.phoneMedia()
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        Robolectric.setupService(FileJobService::class.java)
        onDrive("DCIM/Camera/a.jpg" to noon("2025-03-10"), "DCIM/Camera/c.jpg" to noon("2025-03-05"))
        val page = openTab(0) as AlbumFileItemListFragment
        AlbumTestSupport.until { photoCount(page) == 2 }

        openTab(1)
        AlbumTestSupport.until { photoCount(page) == 4 }

        val days = listOf("2025-03-10", "2025-03-08", "2025-03-05", "2025-03-01").map { AlbumUtil.formatGroupDate(noon(it), GroupByType.DAY) }
        assertEquals(days, page.fileItemAdapter.groups.map { it.date })
        assertEquals(listOf("a.jpg", "p.jpg", "c.jpg", "q.jpg"), page.fileItemAdapter.groups.flatMap { it.photos }.map { (it as FileItem).path.fileName.toString() })
    }

    /** Selects files as the grid's cells do: the file's flag, then the page's select callback. */
    private fun select(page: AlbumFileItemListFragment, vararg names: String) {
        page.fileItemAdapter.groups.flatMap { it.photos }.filter { (it as FileItem).path.fileName.toString() in names }.forEach {
            it.setIsSelected(true)
            page.fileItemAdapter.listener!!.onPhotoSelectChanged(it)
        }
        AlbumTestSupport.idle()
    }

    @Test
    fun savingTwoSelectedDriveFilesPutsThemInTheGallery() {
        Robolectric.setupContentProvider(StandInMediaStore::class.java, "media")
        // The phone's free space, as the system reports it (Robolectric reports none by default).
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 500, 500)
        val (_, _, c) = onDrive("DCIM/Camera/a.jpg" to System.currentTimeMillis(), "DCIM/Camera/b.jpg" to System.currentTimeMillis(), "DCIM/Camera/c.jpg" to System.currentTimeMillis(), "DCIM/Camera/v.mp4" to System.currentTimeMillis())
        // c.jpg is a photo as a camera leaves it: a JPEG whose EXIF says it was taken turned a quarter.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", c)
        ExifInterface(c.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, "6"); saveAttributes() }
        val page = openTab(0) as AlbumFileItemListFragment
        AlbumTestSupport.until { photoCount(page) == 4 }
        select(page, "a.jpg", "c.jpg", "v.mp4")

        AlbumTestSupport.tap(page.requireView().findViewById(R.id.save_layout))
        val saved = File(Environment.getExternalStorageDirectory(), "Pictures/Elnolix")
        AlbumTestSupport.until { saved.list()?.size == 3 && !com.elnolix.app.album.util.AlbumBottomViewComponent.busy }

        assertEquals(setOf("a.jpg", "c.jpg", "v.mp4"), saved.list()!!.toSet())
        assertArrayEquals(byteArrayOf(1, 2, 3), File(saved, "a.jpg").readBytes())
        assertArrayEquals(byteArrayOf(1, 2, 3), File(saved, "v.mp4").readBytes())
        assertEquals("6", ExifInterface(File(saved, "c.jpg").path).getAttribute(ExifInterface.TAG_ORIENTATION))
        home.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!.use {
            assertEquals(2, it.count)
            while (it.moveToNext()) assertEquals("Pictures/Elnolix/", it.getString(0))
        }
        assertEquals(1, home.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)!!.use { it.count })
    }

    @Test
    fun deletingADriveFileDropsItsRowAndThePhoneTabShowsItToBackUpAgain() {
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1, 2, 3), "DCIM/Camera/b.jpg" to byteArrayOf(4, 5))
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        Robolectric.setupService(FileJobService::class.java)
        val (a, _) = onDrive("DCIM/Camera/a.jpg" to System.currentTimeMillis(), "DCIM/Camera/b.jpg" to System.currentTimeMillis())
        val phone = openTab(1) as AlbumMediaListFragment
        val page = openTab(0) as AlbumFileItemListFragment
        val viewModel = BackupPhotosViewModelHelper.backupPhotosViewModel.value
        AlbumTestSupport.until { photoCount(page) == 2 && viewModel.sourceMedias.value?.size == 2 }
        assertTrue(viewModel.pendingMedias.value.isNullOrEmpty())
        select(page, "a.jpg")

        AlbumTestSupport.tap(page.requireView().findViewById(R.id.delete_layout))
        ShadowDialog.getLatestDialog().findViewById<View>(WidgetR.id.dialogPositiveButton).performClick()
        AlbumTestSupport.until { photoCount(page) == 1 && !viewModel.pendingMedias.value.isNullOrEmpty() }

        assertFalse(a.exists())
        assertEquals("b.jpg", (page.fileItemAdapter.groups.single().photos.single() as FileItem).path.fileName.toString())
        val pending = viewModel.pendingMedias.value!!.values.map { it as Media }
        assertEquals(listOf("a.jpg"), pending.map { File(it.path).name })
        assertEquals(MediaStatus.TO_BACKUP, pending.single().mediaStatus)
        assertTrue(phone.isAdded)
    }

    /** A touch at the list's right edge (its scroll bar) is kept from the cells; a later drag in the grid still scrolls the list. */
    @Test
    fun afterATouchOnTheRightEdgeADragStillScrollsTheList() {
        val now = System.currentTimeMillis()
        onDrive(*Array(60) { "DCIM/Camera/p$it.jpg" to now - it * 1000L })
        val page = openTab(0) as AlbumFileItemListFragment
        AlbumTestSupport.until { photoCount(page) == 60 }
        val rows = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        fun touch(action: Int, x: Float, y: Float) = rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

        touch(MotionEvent.ACTION_DOWN, 1079f, 500f)
        touch(MotionEvent.ACTION_UP, 1079f, 500f)
        touch(MotionEvent.ACTION_DOWN, 540f, 1500f)
        for (y in listOf(1400f, 1000f, 600f)) touch(MotionEvent.ACTION_MOVE, 540f, y)
        touch(MotionEvent.ACTION_UP, 540f, 600f)
        AlbumTestSupport.idle()

        assertTrue(rows.computeVerticalScrollOffset() > 0)
    }

    @Test
    fun aCellReboundToAnotherRowShowsThatRowsFile() {
        val now = System.currentTimeMillis()
        onDrive("DCIM/Camera/a.jpg" to now, "DCIM/Camera/b.jpg" to now - 1000)
        val page = openTab(0) as AlbumFileItemListFragment
        AlbumTestSupport.until { photoCount(page) == 2 }
        val adapter = page.fileItemAdapter
        val cell = adapter.createViewHolder(page.requireView().findViewById(R.id.recycler_view), 1)

        // Row 1 is a.jpg; the same cell is then bound to row 2 (b.jpg), as the grid reuses cells.
        adapter.bindViewHolder(cell, 1)
        adapter.bindViewHolder(cell, 2)

        assertEquals("b.jpg", (cell.itemView.tag as FileItem).path.fileName.toString())
    }

    /** The drive tab's filter sheet (its filter icon): videos only shows its banner and the videos, by month regroups them in rows of 4. */
    @Test
    fun videosOnlyByMonthShowsTheDrivesVideosInMonthRows() {
        fun noon(date: String) = LocalDate.parse(date).atTime(12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        onDrive("DCIM/Camera/a.jpg" to noon("2025-03-03"), "DCIM/Camera/b.mp4" to noon("2025-03-20"), "DCIM/Camera/c.mp4" to noon("2025-01-10"))
        val page = openTab(0) as AlbumFileItemListFragment
        AlbumTestSupport.until { photoCount(page) == 3 }
        fun choose(id: Int) {
            AlbumTestSupport.tap(page.requireView().findViewById(R.id.album_filter_imageview))
            val sheet = home.supportFragmentManager.fragments.filterIsInstance<PhotoSortGroupRuleFragment>().last()
            AlbumTestSupport.tap(sheet.requireDialog().findViewById<RadioButton>(id))
        }

        choose(R.id.rb_videos)
        AlbumTestSupport.until { photoCount(page) == 2 }
        choose(R.id.rb_month)
        AlbumTestSupport.until { page.fileItemAdapter.groups.map { it.date } == listOf("March 2025", "January 2025") }

        val banner = page.requireView().findViewById<TextView>(R.id.album_filter_textview)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(page.getString(R.string.app_album_videos_only), banner.text.toString())
        assertEquals(listOf("March 2025" to listOf("b.mp4"), "January 2025" to listOf("c.mp4")),
            page.fileItemAdapter.groups.map { g -> g.date to g.photos.map { (it as FileItem).path.fileName.toString() } })
        assertEquals(4, (page.recyclerView.layoutManager as GridLayoutManager).spanCount)
    }
}
