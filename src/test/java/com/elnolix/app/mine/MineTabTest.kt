package com.elnolix.app.mine

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.app.mine.adapter.SocialMediaViewHolder
import com.elnolix.base.apm.ApmHolder
import com.elnolix.base.apm.ApmListener
import com.elnolix.base.common.activity.WebActivity
import com.elnolix.kernel.util.cacheKeySuffix
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Mine tab: version, cached social shortcuts, the terms page and the shortcut click report. */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun mineTabShowsVersionCachedShortcutsAndOpensTerms() {
        CoreMmkvHolder.defaultMMKV.encode(
            "social_media_shortcuts_data" + cacheKeySuffix(),
            """{"discord":{"content":"Join us","icon":"","logo":"","arrow":"","url":"https://discord.example/x","eventKey":"dc_click"},
               "socialMediaList":[{"name":"YouTube","url":"https://youtube.example/c","eventKey":"yt_click"}],
               "lastUpdateTs":5}"""
        )
        val reported = mutableListOf<String>()
        ApmHolder.listener = ApmListener { key, _ -> reported += key }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(com.elnolix.app.main.R.id.bottom_navigation)
            .selectedItemId = com.elnolix.app.main.R.id.tab_mine
        idle()
        assertEquals("V1.0.0", main.findViewById<TextView>(R.id.tv_software_version).text.toString())
        assertEquals("Join us", main.findViewById<TextView>(R.id.join_us_tip).text.toString())
        val list = main.findViewById<RecyclerView>(R.id.social_media_shortcuts)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = list.findViewHolderForAdapterPosition(0) as SocialMediaViewHolder
        assertEquals("YouTube", row.nameView.text.toString())

        row.itemView.performClick()
        val view = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals("https://youtube.example/c", view.dataString)
        shadowOf(main.application).checkActivities(true) // no browser here: ACTION_VIEW throws
        main.findViewById<View>(R.id.discord_container).performClick()
        val fallback = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, fallback.component!!.className)
        assertEquals("https://discord.example/x", fallback.getStringExtra("url"))
        assertEquals(listOf("yt_click", "dc_click"), reported)

        main.findViewById<View>(R.id.ll_terms_of_user).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("/legal/vendorEULA?editionType=global"))
        assertTrue(web.getBooleanExtra("noCache", false))
        val cm = main.getSystemService(ConnectivityManager::class.java) // an online device
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val page = Robolectric.buildActivity(WebActivity::class.java, web).setup().get()
        val webView = page.findViewById<WebView>(com.elnolix.base.common.R.id.webView)
        assertEquals(web.getStringExtra("url"), shadowOf(webView).lastLoadedUrl)
        ApmHolder.listener = com.elnolix.base.apm.NoOpApmListener.INSTANCE
    }

    @Test
    fun onHuaweiTermsAndPrivacyOpenTheBrowserAndFallBackInApp() {
        device.BuildInfo.brand = "HUAWEI"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(com.elnolix.app.main.R.id.bottom_navigation)
            .selectedItemId = com.elnolix.app.main.R.id.tab_mine
        idle()
        main.findViewById<View>(R.id.ll_privacy_policy).performClick()
        val browser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.endsWith("/legal/privacyNotice?editionType=global"))
        shadowOf(main.application).checkActivities(true) // no browser here: the in-app page opens
        main.findViewById<View>(R.id.ll_terms_of_user).performClick()
        val web = shadowOf(main).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra("url")!!.endsWith("/legal/vendorEULA?editionType=global"))
        device.BuildInfo.brand = null
    }
}
