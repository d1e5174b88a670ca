package unnamed

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.elnolix.sdk.widget.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The loading bar the album shows while saving/deleting: one bar at a time, the cover goes with it. */
@RunWith(RobolectricTestRunner::class)
class LoadingSnackbarTest {
    @Test
    fun theSavedBarReplacesTheSavingBarAndItsCoverThenTimesOut() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val page = FrameLayout(activity).also { content.addView(it) }
        val looper = shadowOf(Looper.getMainLooper())

        val saving = LoadingSnackbar.showLoadingSnackbar(page, activity, "Saving", duration = -2, isAddCover = true)
        looper.idle()
        assertSame(content, saving.view.parent)
        assertEquals("Saving", saving.view.findViewById<TextView>(R.id.loading_text).text.toString())
        assertTrue(LoadingSnackbar.loadingDialog!!.isShowing)

        var dismissedWith = -1
        saving.callbacks!!.add(object : snackbar.Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: snackbar.Snackbar?, event: Int) { dismissedWith = event }
        })
        val saved = LoadingSnackbar.showLoadingSnackbar(page, activity, "Saved", imageRes = android.R.drawable.ic_menu_save)
        looper.idle()
        assertEquals(4, dismissedWith)
        assertNull(saving.view.parent)
        assertSame(content, saved.view.parent)
        assertFalse(LoadingSnackbar.loadingDialog!!.isShowing)

        looper.idleFor(Duration.ofSeconds(3))
        assertNull(saved.view.parent)
    }
}
