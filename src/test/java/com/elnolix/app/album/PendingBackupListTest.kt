package com.elnolix.app.album

import android.app.Application
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.app.album.activity.PhotosBackupListActivity
import com.elnolix.app.album.adapter.PhotoBackupsAdapter
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import com.elnolix.sdk.core.util.CoreMmkvHolder
import events.BackupProgressEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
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
import org.robolectric.android.controller.ActivityController
import event.MessageEvent
import org.robolectric.shadows.ShadowAlertDialog
import standin.storage.StandInDrive
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The pending-backup list, opened as the user opens it: the backup home (automatic backup off)
 * waits with the phone album to back up, and a tap on its header status row opens the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PendingBackupListTest {
    private lateinit var drive: StandInDrive
    private val viewModel get() = BackupPhotosViewModelHelper.backupPhotosViewModel.value

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        // Three photos taken on three days: b newest, then c, then a.
        val camera = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        for ((name, day) in listOf("a.jpg" to 1L, "b.jpg" to 3L, "c.jpg" to 2L)) {
            File(camera, name).apply { writeBytes(name.toByteArray()) }.setLastModified(1_700_000_000_000L + day * 86_400_000L)
        }
        AlbumTestSupport.phoneMedia()
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
        drive = AlbumTestSupport.mountDrive()
        Robolectric.setupService(FileJobService::class.java)
        viewModel.reset(null)
        AlbumTestSupport.idle()
    }

    @After
    fun tearDown() {
        if (EventBus.getDefault().isRegistered(copyGate)) EventBus.getDefault().unregister(copyGate)
        AlbumTestSupport.finish()
        // The home, gone with no drive left, reloads the volume lists: their posts are let through here.
        AlbumTestSupport.idle()
    }

    private fun backupDir(): File = AlbumUtil.getBackupPath(drive.directory.path).resolve("DCIM/Camera").toFile()

    /** The home as the album service opens it, its phone page added by hand as PhotoBackupHomeTest does; then a tap on the header. */
    private fun openPendingList(): ActivityController<PhotosBackupListActivity> {
        val home = AlbumTestSupport.openHome()
        AlbumTestSupport.addPage(home, 1)
        AlbumTestSupport.until { viewModel.backupStatus.value == BackupStatus.WAITING && viewModel.pendingMedias.value?.size == 3 }

        AlbumTestSupport.tap(home.findViewById(R.id.backup_status_layout))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(PhotosBackupListActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(PhotosBackupListActivity::class.java, intent).setup()
        AlbumTestSupport.track(controller.get())
        return controller
    }

    private fun rows(list: FragmentActivity): RecyclerView = list.findViewById(R.id.recycler_view)

    private fun names(list: FragmentActivity) = (rows(list).adapter as PhotoBackupsAdapter).items.map { (it as Media).label }

    @Test
    fun pendingListShowsNewestFirstAndBacksUpOneItem() {
        val list = openPendingList().get()
        AlbumTestSupport.until { names(list).size == 3 }
        assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), names(list))

        // The status icon of the first row backs up that photo alone.
        val rows = rows(list)
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1080, 1920)
        AlbumTestSupport.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.backup_status_view))
        AlbumTestSupport.until { viewModel.dialogTip.value?.failCode == 1 && names(list) == listOf("c.jpg", "a.jpg") }

        assertArrayEquals("b.jpg".toByteArray(), File(backupDir(), "b.jpg").readBytes())
        assertFalse(File(backupDir(), "a.jpg").exists())
        assertFalse(File(backupDir(), "c.jpg").exists())
        // The header's speed line says "left" once, e.g. "About 0 s left · 0.25 MB/s".
        assertTrue(viewModel.speedText.value!!, viewModel.speedText.value!!.matches(Regex("About .+ left · [0-9.]+ MB/s")))

        // The finished run leaves the other two to back up: the header counts them, and the next
        // row's icon backs up c.jpg.
        val header = list.findViewById<TextView>(R.id.album_backup_status)
        AlbumTestSupport.until { header.text.toString() == list.getString(R.string.app_album_items_to_backup, "2") }
        AlbumTestSupport.tap(rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.backup_status_view))
        AlbumTestSupport.until { File(backupDir(), "c.jpg").exists() && names(list) == listOf("a.jpg") }
        // Then the header reads as the reopened list does: one left, "Tap to back up", and its arrow backs it up.
        AlbumTestSupport.until { header.text.toString() == list.getString(R.string.app_album_items_to_backup, "1") }
        assertEquals(list.getString(R.string.app_album_tap_to_backup_tip), list.findViewById<TextView>(R.id.album_backup_status_description).text.toString())
        AlbumTestSupport.tap(list.findViewById(R.id.album_status_imageview))
        AlbumTestSupport.until { File(backupDir(), "a.jpg").exists() && header.text.toString() == list.getString(R.string.app_album_no_new_items) }
    }

    /** Holds the first photo's copy until the job is stopped, so the drive goes while the backup runs. */
    class CopyGate {
        val copying = CountDownLatch(1)

        @Subscribe
        fun onBackupProgress(event: BackupProgressEvent) {
            copying.countDown()
            try {
                Thread.sleep(10_000)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }

    private val copyGate = CopyGate()

    @Test
    fun driveRemovedDuringTheBackupEndsWithTheConnectionError() {
        val list = openPendingList().get()
        AlbumTestSupport.until { names(list).size == 3 }
        EventBus.getDefault().register(copyGate)
        viewModel.lastUpdateTime = 0L

        // The header's arrow backs up everything pending; the drive is pulled while it copies.
        AlbumTestSupport.tap(list.findViewById(R.id.album_status_imageview))
        assertTrue(copyGate.copying.await(10, TimeUnit.SECONDS))
        AlbumTestSupport.unmount(drive)
        AlbumTestSupport.until { viewModel.dialogTip.value?.failCode == 5 && ShadowAlertDialog.getLatestAlertDialog() != null }

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(list.getString(R.string.app_album_connection_error_title),
            dialog.findViewById<TextView>(com.elnolix.sdk.widget.R.id.dialogTitle).text.toString())
        assertTrue(list.findViewById<View>(R.id.app_album_backup_include_view).visibility == View.VISIBLE)
        AlbumTestSupport.until { viewModel.backupStatus.value == BackupStatus.WAITING || viewModel.backupStatus.value == BackupStatus.NO_DRIVE }
        assertEquals(3, viewModel.getToBackupList().size)
        dialog.findViewById<View>(com.elnolix.sdk.widget.R.id.dialogPositiveButton).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun listStillTakesEventsAfterATripToTheBackground() {
        val controller = openPendingList()
        controller.pause().stop().restart().start().resume()
        EventBus.getDefault().post(MessageEvent("event_show_deleted_snack_bar"))
        AlbumTestSupport.idle()

        val list = controller.get()
        assertEquals(list.getString(com.elnolix.base.media.R.string.deleted),
            list.findViewById<TextView>(com.elnolix.sdk.widget.R.id.loading_text)?.text?.toString())
    }
}
