package com.elnolix.app.main

import android.content.Intent
import android.os.Looper
import android.view.View
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.app.main.activity.SplashActivity
import com.elnolix.app.main.fragment.HomeFragment
import com.elnolix.app.main.fragment.MainFragment
import com.elnolix.app.mine.fragment.MineFragment
import com.elnolix.base.common.util.UserPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app's start: privacy consent on the splash screen, then the main screen and its tabs. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun firstStartAsksConsentAndAgreeingOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.rl_yes).performClick()
        assertTrue(UserPreferences.getBoolean("dialog_privacy"))
        assertTrue(splash.isFinishing)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        val mainFragment = main.supportFragmentManager.fragments.first { it is MainFragment }
        val tabs = mainFragment.childFragmentManager.fragments
        assertTrue(tabs.first { it is HomeFragment }.isVisible)
        assertTrue(tabs.first { it is MineFragment }.isHidden)
    }

    @Test
    fun decliningClosesTheApp() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_no).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(UserPreferences.getBoolean("dialog_privacy"))
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun laterStartSkipsConsentAndKeepsExtras() {
        UserPreferences.putBoolean("dialog_privacy", true)
        val intent = Intent().putExtra("splashTime", 0L).putExtra("targetActivity", "x")
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        idle()
        assertNull(ShadowDialog.getLatestDialog())
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("x", next.getStringExtra("targetActivity"))
    }

    @Test
    fun bottomNavigationSwitchesTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val mainFragment = main.supportFragmentManager.fragments.first { it is MainFragment }
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.tab_mine
        idle()
        val tabs = mainFragment.childFragmentManager.fragments
        assertTrue(tabs.first { it is MineFragment }.isVisible)
        assertTrue(tabs.first { it is HomeFragment }.isHidden)
    }
}
