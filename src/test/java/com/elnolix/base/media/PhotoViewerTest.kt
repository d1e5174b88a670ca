package com.elnolix.base.media

import android.app.Application
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.app.album.fragment.BaseAlbumPhotoPageFragment
import com.elnolix.base.enums.GroupByType
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2
import com.elnolix.base.media.imageviewer.widgets.video.VideoPlayerHelper
import com.elnolix.base.router.service.IMediaService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
 * The media service's photo viewer, opened as the album page opens it (IMediaService.openPhotoPage
 * with the listed files and the tapped one): it starts on the tapped photo with the photos before
 * and after it paged in, pages on to a video with its player, toggles its bars on a tap and closes
 * on the back key or a swipe down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoViewerTest {
    @get:Rule
    val folder = TemporaryFolder()

    /** The album page the viewer is opened from (its real subclasses are not in the build). */
    class AlbumPage : BaseAlbumPhotoPageFragment() {
        override val groupByType = GroupByType.DAY
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = View(inflater.context)
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {}
        override fun onSelectModeChanged(isSelectedMode: Boolean) {}
        override fun refreshTitle() {}
        override fun loadData(isLoadMore: Boolean) {}
        override fun initViews() {}
        override fun initData() {}
        override fun onStorageListReady(storageList: List<StorageItem>) {}
        override fun initView() {}
        override fun loadMoreByPage() {}
        override fun onDriveListReady(items: List<StorageVolumeItem>?) {}
    }

    private lateinit var files: List<FileItem>

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        ARouter.init(app)
        val dir = folder.newFolder("DCIM")
        files = listOf("a.png", "b.png", "c.mp4").map { name ->
            val file = File(dir, name)
            if (name.endsWith(".png")) file.outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            } else file.writeBytes(ByteArray(64))
            FileItem.load(file.toPath())
        }
    }

    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    private fun open(): Pair<AppCompatActivity, AlbumPage> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = AlbumPage()
        activity.supportFragmentManager.beginTransaction().add(page, "page").commitNow()
        return activity to page
    }

    private fun pageOf(viewer: ImageViewerDialogFragment, photo: FileItem): View? =
        J5.b_2.N(viewer.binding.viewer, R.id.viewer_adapter_item_key, photo.id())

    @Test
    fun opensOnTheTappedPhotoPagesToTheVideoAndClosesOnBack() {
        val (activity, page) = open()
        ARouter.getInstance().navigation(IMediaService::class.java).openPhotoPage(files, files[1], page)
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
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val page = AlbumPage()
        controller.get().supportFragmentManager.beginTransaction().add(page, "page").commitNow()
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
