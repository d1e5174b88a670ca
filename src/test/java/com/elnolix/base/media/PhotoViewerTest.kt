package com.elnolix.base.media

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.android.files.file.FileItem
import android.app.AppOpsManager
import android.os.Process
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.adapter.AlbumListPagerAdapter
import com.elnolix.app.album.fragment.AlbumBackupHomeFragment
import com.elnolix.app.album.fragment.AlbumFileItemListFragment
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mmkv.MMKV
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowEnvironment
import standin.storage.StandInDrive
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2
import com.elnolix.base.media.imageviewer.widgets.video.VideoPlayerHelper
import com.elnolix.base.router.service.IMediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.slf4j.helpers.c_2
import java.io.File
import java.time.Duration

/**
 * The media service's photo viewer, opened from the backup home's drive tab (a thumbnail tap goes
 * through IMediaService.openPhotoPage with the tab's files and the tapped one): it starts on the tapped photo with the photos before
 * and after it paged in, pages on to a video with its player, toggles its bars on a tap and closes
 * on the back key or a swipe down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoViewerTest {
    @get:Rule
    val folder = TemporaryFolder()

    private lateinit var files: List<FileItem>

    private lateinit var home: ActivityController<AlbumBackupHomeActivity>
    private lateinit var drive: StandInDrive

    /** The volume lists are process-wide: the drive goes away with the test. */
    @After
    fun tearDown() {
        drive.unmount(RuntimeEnvironment.getApplication())
        StorageVolumes.load()
    }

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        ARouter.init(app)
        MMKV.initialize(app)
        CoreMmkvHolder.defaultMMKV = MMKV.defaultMMKV()
        CoreMmkvHolder.defaultMMKV.encode("storage_initial_status", true)
        CoreMmkvHolder.defaultMMKV.encode("automatically_backup_status", false)
        shadowOf(app.packageManager).setPackagesForUid(Process.myUid(), app.packageName)
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("emulated0").toPath())
        val op = AppOpsManager::class.java.getField("OP_MANAGE_EXTERNAL_STORAGE").getInt(null)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(op, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        StorageVolumes.getInstance()
        val driveRoot = folder.newFolder("usb")
        drive = StandInDrive.mount(app, driveRoot, "USB", "1234-ABCD")
        StorageVolumes.load()
        // Files backed up before, in the drive's backup folder, oldest first.
        val dir = AlbumUtil.getBackupPath(driveRoot.path).resolve("DCIM").toFile().apply { mkdirs() }
        files = listOf("a.png", "b.png", "c.mp4").map { name ->
            val file = File(dir, name)
            if (name.endsWith(".png")) file.outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            } else file.writeBytes(ByteArray(64))
            file.setLastModified(1_700_000_000_000L - name[0].code * 86_400_000L)
            FileItem.load(file.toPath())
        }
    }

    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The backup home as the album service opens it, on its drive tab showing the three files. */
    private fun open(): Pair<AppCompatActivity, AlbumFileItemListFragment> {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        home = Robolectric.buildActivity(AlbumBackupHomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val activity = home.get()
        val homeFragment = activity.supportFragmentManager.fragments.first { it is AlbumBackupHomeFragment }
        val drive = AlbumListPagerAdapter(0, homeFragment).createFragment(0) as AlbumFileItemListFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, drive, "f0").commitNow()
        repeat(100) { if (drive.fileItemAdapter.groups.sumOf { it.photos.size } < 3) { idle(300); Thread.sleep(20) } }
        return activity to drive
    }

    private fun pageOf(viewer: ImageViewerDialogFragment, photo: FileItem): View? =
        J5.b_2.N(viewer.binding.viewer, R.id.viewer_adapter_item_key, photo.id())

    @Test
    fun opensOnTheTappedPhotoPagesToTheVideoAndClosesOnBack() {
        val (activity, page) = open()
        // The tap on the middle file's thumbnail in the drive tab.
        page.fileItemAdapter.listener!!.onPhotoThumbnailClick(page.fileItemAdapter.groups.flatMap { it.photos }
            .first { (it as FileItem).path == files[1].path } as FileItem, ImageView(activity))
        idle(500)

        val viewer = activity.supportFragmentManager
            .findFragmentByTag(ImageViewerDialogFragment::class.java.simpleName) as ImageViewerDialogFragment
        val pager = viewer.binding.viewer
        // The photo before the tapped one is paged in ahead of it, the video after it.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertTrue(pageOf(viewer, files[1]) is SubsamplingScaleImageView2)

        // A tap on the page hides the header and bottom bar, a second one brings them back.
        val header = viewer.binding.customLayout.mediaViewerHeaderLayout
        pageOf(viewer, files[1])!!.performClick()
        idle(500)
        assertEquals(View.GONE, header.visibility)
        pageOf(viewer, files[1])!!.performClick()
        idle(500)
        assertEquals(View.VISIBLE, header.visibility)

        pager.setCurrentItem(2, false)
        idle(500)
        val videoPage = pageOf(viewer, files[2])!!
        val player = VideoPlayerHelper.getPlayer(videoPage.findViewById<ExoVideoView2>(R.id.videoView))!!
        assertEquals(Uri.fromFile(File(files[2].filePath())), player.currentMediaItem!!.localConfiguration!!.uri)
        // The play button starts the player and gives way to pause.
        videoPage.findViewById<View>(R.id.exo_play).performClick()
        assertTrue(player.playWhenReady)
        assertEquals(View.VISIBLE, videoPage.findViewById<View>(R.id.exo_pause).visibility)

        val root = viewer.requireView()
        assertTrue(root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        idle(1000)
        assertNull(activity.supportFragmentManager.findFragmentByTag(ImageViewerDialogFragment::class.java.simpleName))
        // The viewer's settings are cleared with it, so the next tap opens a new one.
        assertEquals(false, c_2.c)
        assertNull(c_2.e)
    }

    @Test
    fun swipingThePageDownClosesTheViewer() {
        val (activity, page) = open()
        ARouter.getInstance().navigation(IMediaService::class.java).openPhotoPage(files, files[0], page)
        idle(500)
        val tag = ImageViewerDialogFragment::class.java.simpleName
        val viewer = activity.supportFragmentManager.findFragmentByTag(tag) as ImageViewerDialogFragment
        val photoPage = pageOf(viewer, files[0])!!
        val height = photoPage.height.toFloat()
        assertTrue(height > 0)

        fun touch(action: Int, y: Float) =
            photoPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 100f + height / 4)
        touch(MotionEvent.ACTION_MOVE, 100f + height / 2)
        touch(MotionEvent.ACTION_UP, 100f + height / 2)
        idle(1000)

        assertNull(activity.supportFragmentManager.findFragmentByTag(tag))
    }

    @Test
    fun aTapAfterTheStateWasSavedOpensNothingAndLeavesNoSettings() {
        val (_, page) = open()
        val controller = home
        controller.pause().stop().saveInstanceState(Bundle())

        ARouter.getInstance().navigation(IMediaService::class.java).openPhotoPage(files, files[0], page)
        idle(500)

        assertNull(controller.get().supportFragmentManager.findFragmentByTag(ImageViewerDialogFragment::class.java.simpleName))
        assertEquals(false, c_2.c)
        assertNull(c_2.d)
    }

    @Test
    fun aPhotoMissingFromTheListOpensAlone() {
        val (activity, page) = open()
        val service = ARouter.getInstance().navigation(IMediaService::class.java)
        service.openPhotoPage(files.subList(0, 1), files[2], page)
        // A second tap while the viewer is open opens no second one.
        service.openPhotoPage(files, files[0], page)
        idle(500)

        val viewers = activity.supportFragmentManager.fragments.filterIsInstance<ImageViewerDialogFragment>()
        assertEquals(1, viewers.size)
        assertEquals(1, viewers[0].binding.viewer.adapter!!.itemCount)
        assertNotNull(pageOf(viewers[0], files[2]))
        viewers[0].dismissNow()
    }
}
