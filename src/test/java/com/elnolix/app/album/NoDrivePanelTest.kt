package com.elnolix.app.album

import android.app.Application
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.activity.AlbumInitialMainActivity
import com.elnolix.app.album.fragment.AlbumBackupDestinationSetFragment
import com.elnolix.app.album.fragment.AlbumBackupHomeFragment
import com.elnolix.app.album.fragment.AlbumFileItemListFragment
import com.elnolix.app.album.fragment.AlbumInitialMainFragment
import com.elnolix.base.router.service.IAlbumService
import org.junit.After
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

/** The backup home with no drive plugged in: the drive tab shows the no-drive panel, whose link leads back to the setup wizard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoDrivePanelTest {
    @Before
    fun setUp() {
        AlbumTestSupport.start(setupDone = true)
        AlbumTestSupport.phoneMedia("DCIM/Camera/a.jpg" to byteArrayOf(1, 2, 3))
        AlbumTestSupport.chooseAlbums("DCIM/Camera")
    }

    @After
    fun tearDown() = AlbumTestSupport.finish()

    @Test
    fun theDriveTabShowsThePanelAndItsLinkOpensTheWizard() {
        val launcher = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        ARouter.getInstance().navigation(IAlbumService::class.java).openAlbum(launcher)
        val home = AlbumTestSupport.track(Robolectric.buildActivity(AlbumBackupHomeActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get())
        val homeFragment = home.supportFragmentManager.fragments.first { it is AlbumBackupHomeFragment }
        assertEquals(0, homeFragment.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        lateinit var panel: View
        AlbumTestSupport.until {
            val drivePage = homeFragment.childFragmentManager.fragments.filterIsInstance<AlbumFileItemListFragment>().firstOrNull()
            panel = drivePage?.view?.findViewById(R.id.no_detect_drive_view_stub) ?: return@until false
            panel.visibility == View.VISIBLE
        }

        // The tip's highlighted words are the link back to the wizard.
        val tip = panel.findViewById<TextView>(R.id.no_driver_detect_tip_view)
        val text = tip.text as Spanned
        val link = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        val start = text.getSpanStart(link)
        assertEquals(home.getString(R.string.app_album_connect_error_tip_2_highlight), text.subSequence(start, text.getSpanEnd(link)).toString())
        link.onClick(tip)

        val intent = shadowOf(home).nextStartedActivity
        assertEquals(AlbumInitialMainActivity::class.java.name, intent.component?.className)
        assertFalse(intent.getBundleExtra("extra_fragment_args")!!.getBoolean("is_initialize_from_home", true))
        // The wizard opens on its first page, the drive picker.
        val wizard = AlbumTestSupport.track(Robolectric.buildActivity(AlbumInitialMainActivity::class.java, intent).setup().get())
        AlbumTestSupport.idle()
        val main = wizard.supportFragmentManager.findFragmentById(com.elnolix.base.common.R.id.fragment_content_container) as AlbumInitialMainFragment
        assertEquals(0, main.requireView().findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertTrue(main.childFragmentManager.fragments.any { it is AlbumBackupDestinationSetFragment })
    }
}
