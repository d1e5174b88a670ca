package com.elnolix.base.media

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.album.AlbumTestSupport
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.fragment.AlbumBackupHomeFragment
import com.elnolix.app.album.fragment.AlbumMediaListFragment
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.media.imageviewer.ImageViewerDialogFragment
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2
import com.elnolix.base.media.imageviewer.widgets.video.VideoPlayerHelper
import com.elnolix.base.router.service.IMediaService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.slf4j.helpers.c_2
import java.io.File
import java.time.Duration

/**
 * The media service's photo viewer, opened from the backup home's phone tab (a tap on a cell of
 * the grid goes through IMediaService.openPhotoPage with the tab's media and the tapped one): it
 * starts on the tapped photo with the photos before and after it paged in, pages on to a video
 * with its player, toggles its bars on a tap and closes on the back key or a swipe down.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhotoViewerTest {
    private lateinit var home: ActivityController<AlbumBackupHomeActivity>

    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        // Three files in the phone's camera album, newest first (the phone list's order).
        val dir = File(Environment.getExternalStorageDirectory(), "DCIM/Camera").apply { mkdirs() }
        listOf("a.png", "b.png", "c.mp4").forEachIndexed { i, name ->
            val file = File(dir, name)
            if (name.endsWith(".png")) file.outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            } else file.writeBytes(ByteArray(64))
            file.setLastModified(1_700_000_000_000L - i * 60_000L)
        }
        AlbumTestSupport.phoneMedia()
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    private fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** The backup home as the album service opens it, on its phone tab showing the three files. */
    private fun openPhoneTab(): AlbumMediaListFragment {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AlbumBackupHomeActivity.pageArgs.open(launcher, null)
        home = Robolectric.buildActivity(AlbumBackupHomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        val homeFragment = AlbumTestSupport.track(home.get()).supportFragmentManager.fragments.first { it is AlbumBackupHomeFragment }
        homeFragment.requireView().findViewById<ViewPager2>(com.elnolix.app.album.R.id.viewPager).currentItem = 1
        lateinit var page: AlbumMediaListFragment
        AlbumTestSupport.until {
            page = homeFragment.childFragmentManager.fragments.filterIsInstance<AlbumMediaListFragment>().firstOrNull()
                ?: return@until false
            page.mediaAdapter.items.sumOf { it.photos.size } == 3
        }
        return page
    }

    private fun media(page: AlbumMediaListFragment, name: String): Media =
        page.mediaAdapter.items.flatMap { it.photos }.map { it as Media }.first { it.path.endsWith(name) }

    /** The user's tap on the cell of the named file in the phone tab's grid. */
    private fun tapCell(page: AlbumMediaListFragment, name: String) {
        val grid = page.requireView().findViewById<RecyclerView>(com.elnolix.app.album.R.id.recycler_view)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        AlbumTestSupport.tap(grid.findViewHolderForAdapterPosition(page.mediaAdapter.indexOfPhoto(media(page, name)))!!.itemView)
    }

    private fun viewerOf(page: AlbumMediaListFragment): ImageViewerDialogFragment? =
        page.requireActivity().supportFragmentManager.findFragmentByTag(ImageViewerDialogFragment::class.java.simpleName) as ImageViewerDialogFragment?

    private fun pageOf(viewer: ImageViewerDialogFragment, photo: Media): View? =
        J5.b_2.N(viewer.binding.viewer, R.id.viewer_adapter_item_key, photo.id())

    @Test
    fun opensOnTheTappedPhotoPagesToTheVideoAndClosesOnBack() {
        val page = openPhoneTab()
        tapCell(page, "b.png")
        idle(500)

        val viewer = viewerOf(page)!!
        val pager = viewer.binding.viewer
        val (a, b, c) = listOf("a.png", "b.png", "c.mp4").map { media(page, it) }
        // The photo before the tapped one is paged in ahead of it, the video after it.
        assertEquals(3, pager.adapter!!.itemCount)
        assertEquals(1, pager.currentItem)
        assertTrue(pageOf(viewer, b) is SubsamplingScaleImageView2)
        assertNotNull(pageOf(viewer, a))

        // A tap on the page hides the header and bottom bar, a second one brings them back.
        val header = viewer.binding.customLayout.mediaViewerHeaderLayout
        pageOf(viewer, b)!!.performClick()
        idle(500)
        assertEquals(View.GONE, header.visibility)
        pageOf(viewer, b)!!.performClick()
        idle(500)
        assertEquals(View.VISIBLE, header.visibility)

        // Swiping on: the next page is the video, with its player on the file.
        pager.setCurrentItem(2, false)
        idle(500)
        val videoPage = pageOf(viewer, c)!!
        val player = VideoPlayerHelper.getPlayer(videoPage.findViewById<ExoVideoView2>(R.id.videoView))!!
        assertEquals(android.net.Uri.fromFile(File(c.path)), player.currentMediaItem!!.localConfiguration!!.uri)
        // The play button starts the player and gives way to pause.
        videoPage.findViewById<View>(R.id.exo_play).performClick()
        assertTrue(player.playWhenReady)
        assertEquals(View.VISIBLE, videoPage.findViewById<View>(R.id.exo_pause).visibility)

        assertTrue(viewer.requireView().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        idle(1000)
        assertNull(viewerOf(page))
        // The viewer's settings are cleared with it, so the next tap opens a new one.
        assertEquals(false, c_2.c)
        assertNull(c_2.e)
    }

    @Test
    fun swipingThePageDownClosesTheViewer() {
        val page = openPhoneTab()
        tapCell(page, "a.png")
        idle(500)
        val photoPage = pageOf(viewerOf(page)!!, media(page, "a.png"))!!
        val height = photoPage.height.toFloat()
        assertTrue(height > 0)

        fun touch(action: Int, y: Float) =
            photoPage.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100f, y, 0))
        touch(MotionEvent.ACTION_DOWN, 100f)
        touch(MotionEvent.ACTION_MOVE, 100f + height / 4)
        touch(MotionEvent.ACTION_MOVE, 100f + height / 2)
        touch(MotionEvent.ACTION_UP, 100f + height / 2)
        idle(1000)

        assertNull(viewerOf(page))
    }

    @Test
    fun aTapAfterTheStateWasSavedOpensNothingAndLeavesNoSettings() {
        val page = openPhoneTab()
        val list = page.mediaViewModel.mediaState.value.media
        home.pause().stop().saveInstanceState(Bundle())

        ARouter.getInstance().navigation(IMediaService::class.java).openPhotoPage(list, list[0], page)
        idle(500)

        assertNull(viewerOf(page))
        assertEquals(false, c_2.c)
        assertNull(c_2.d)
    }

    @Test
    fun aPhotoMissingFromTheListOpensAlone() {
        val page = openPhoneTab()
        val list = page.mediaViewModel.mediaState.value.media
        val service = ARouter.getInstance().navigation(IMediaService::class.java)
        service.openPhotoPage(list.subList(0, 1), list[2], page)
        // A second tap while the viewer is open opens no second one.
        service.openPhotoPage(list, list[0], page)
        idle(500)

        val viewers = page.requireActivity().supportFragmentManager.fragments.filterIsInstance<ImageViewerDialogFragment>()
        assertEquals(1, viewers.size)
        assertEquals(1, viewers[0].binding.viewer.adapter!!.itemCount)
        assertNotNull(pageOf(viewers[0], list[2]))
        viewers[0].dismissNow()
    }
}
