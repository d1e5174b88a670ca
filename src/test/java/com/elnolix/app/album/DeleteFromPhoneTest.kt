package com.elnolix.app.album

import android.app.Application
import android.provider.MediaStore
import android.view.View
import com.elnolix.app.album.fragment.AlbumMediaListFragment
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.sdk.core.util.CoreMmkvHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.elnolix.sdk.widget.R as WidgetR

/** The phone tab's bottom bar deletes the selected phone media from the gallery once confirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteFromPhoneTest {
    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        BackupPhotosViewModelHelper.backupPhotosViewModel.value.reset(null)
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    @Test
    fun deletingASelectedPhoneMediaTakesItOutOfMediaStore() {
        val phone = AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1, 2, 3), "DCIM/Camera/b.jpg" to byteArrayOf(4, 5))
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        AlbumTestSupport.mountDrive()
        val home = AlbumTestSupport.openHome()
        val page = AlbumTestSupport.addPage(home, 1) as AlbumMediaListFragment
        AlbumTestSupport.until { page.mediaAdapter.groups.sumOf { it.photos.size } == 2 }
        // Selected as the grid's cell does: the media's flag, then the page's select callback.
        val a = page.mediaAdapter.groups.flatMap { it.photos }.first { it.filePath()!!.endsWith("a.jpg") }
        a.setIsSelected(true)
        page.mediaAdapter.listener!!.onPhotoSelectChanged(a)
        AlbumTestSupport.idle()

        AlbumTestSupport.tap(page.requireView().findViewById(R.id.delete_layout))
        ShadowDialog.getLatestDialog().findViewById<View>(WidgetR.id.dialogPositiveButton).performClick()
        AlbumTestSupport.until { !File(phone, "DCIM/Camera/a.jpg").exists() }

        home.contentResolver.query(MediaStore.Files.getContentUri("external"), arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)!!.use {
            assertEquals(1, it.count)
            assertTrue(it.moveToFirst())
            assertEquals("b.jpg", it.getString(0))
        }
        assertTrue(File(phone, "DCIM/Camera/b.jpg").exists())
    }
}
