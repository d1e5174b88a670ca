package com.elnolix.base.media

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.router.AppContextHolder
import com.elnolix.base.media.imageviewer.FullScreenDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The viewer's full-screen dialog base: a window filling the screen, and the back key's release
 * (not its press) closing the viewer through onViewerCleared, as ImageViewerDialogFragment's exit does.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewerBackKeyTest {
    class Viewer : FullScreenDialogFragment() {
        var cleared = 0
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun onViewerCleared() {
            cleared++
            dismiss()
        }
    }

    @Test
    fun backReleaseClosesTheViewer() {
        AppContextHolder.application = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewer = Viewer()
        viewer.show(activity.supportFragmentManager, "viewer")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, viewer.requireDialog().window!!.attributes.width)
        val root = viewer.requireView()

        assertFalse(root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        assertFalse(root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP)))
        assertEquals(0, viewer.cleared)

        assertTrue(root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, viewer.cleared)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("viewer") == null)
    }
}
