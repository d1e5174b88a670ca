package com.elnolix.app.mine

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.app.mine.adapter.SocialMediaViewHolder
import com.elnolix.base.apm.ApmHolder
import com.elnolix.base.apm.ApmListener
import com.elnolix.base.common.activity.WebActivity
import com.elnolix.kernel.util.cacheKeySuffix
import com.elnolix.base.bean.SocialShortcutBean
import com.elnolix.base.net.ApiRepository
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.JsonUtils
import kotlinx.coroutines.runBlocking
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Mine tab: version, cached social shortcuts, the terms page and the shortcut click report. */
@RunWith(RobolectricTestRunner::class)
// Its own sandbox (the stand-in server's package is instrumented here only), so ApiServiceHolder's
// OkHttp client is built here, after the trust store setting below, and not by an earlier test.
@Config(instrumentedPackages = ["standin.server"])
class MineTabTest {
    companion object {
        private lateinit var server: standin.server.AppServer
        private lateinit var data: java.io.File
        private var crashHandler: Thread.UncaughtExceptionHandler? = null

        @BeforeClass @JvmStatic
        fun startServer() {
            crashHandler = Thread.getDefaultUncaughtExceptionHandler() // the other sandbox's CrashHandler
            data = java.io.File.createTempFile("social_shortcuts", ".json").apply { deleteOnExit() } // a later update is written here
            java.io.File("stubs/data/social_shortcuts.json").copyTo(data, overwrite = true)
            server = standin.server.AppServer(data)
            System.setProperty("javax.net.ssl.trustStore", server.trustStore().path)
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
            System.setProperty("javax.net.ssl.trustStorePassword", standin.server.AppServer.TRUST_STORE_PASSWORD)
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            listOf("javax.net.ssl.trustStore", "javax.net.ssl.trustStoreType", "javax.net.ssl.trustStorePassword")
                .forEach { System.clearProperty(it) }
            server.close()
            Thread.setDefaultUncaughtExceptionHandler(crashHandler) // no handler chain across the two sandboxes
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun mineTabFetchesShortcutsFromTheServerAndCachesThem() {
        val key = "social_media_shortcuts_data" + cacheKeySuffix()
        CoreMmkvHolder.defaultMMKV.encode(key, "")
        System.setProperty("https.proxyHost", server.host()) // the app's API host is reached through the stand-in
        System.setProperty("https.proxyPort", server.port().toString())
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            main.findViewById<BottomNavigationView>(com.elnolix.app.main.R.id.bottom_navigation)
                .selectedItemId = com.elnolix.app.main.R.id.tab_mine
            val deadline = System.currentTimeMillis() + 20_000
            while (CoreMmkvHolder.defaultMMKV.decodeString(key, "").isNullOrEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(50); idle()
            }
            idle()
            val cached = JsonUtils.fromJson(SocialShortcutBean::class.java, CoreMmkvHolder.defaultMMKV.decodeString(key, ""))
            assertEquals(1765500000000L, cached!!.lastUpdateTs)
            assertEquals(listOf("YouTube", "Facebook", "X"), cached.socialMediaList!!.map { it.name })
            assertEquals("Join the Elnolix community on Discord", main.findViewById<TextView>(R.id.join_us_tip).text.toString())
            val list = main.findViewById<RecyclerView>(R.id.social_media_shortcuts)
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            assertEquals(3, list.childCount)

            // The next fetch sends the cached lastUpdateTs: only newer entries (none) come back.
            val again = runBlocking { ApiRepository.getSocialShortcuts(cached.lastUpdateTs) }.getOrThrow().data!!
            assertEquals(cached.lastUpdateTs, again.lastUpdateTs)
            assertTrue(again.socialMediaList!!.isEmpty() && again.discord == null)

            // The server's data gains a newer entry: the next start of the Mine tab shows it with all the others.
            data.writeText(data.readText().replace("\n  ]", ",\n    {\"name\": \"Instagram\", \"url\": \"https://instagram.example/elnolix\", \"eventKey\": \"mine_instagram_click\", \"updateTs\": 1766000000000}\n  ]"))
            val next = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            next.findViewById<BottomNavigationView>(com.elnolix.app.main.R.id.bottom_navigation)
                .selectedItemId = com.elnolix.app.main.R.id.tab_mine
            while (!CoreMmkvHolder.defaultMMKV.decodeString(key, "")!!.contains("1766000000000") && System.currentTimeMillis() < deadline + 20_000) {
                Thread.sleep(50); idle()
            }
            idle()
            val shown = next.findViewById<RecyclerView>(R.id.social_media_shortcuts)
            shown.measure(0, 0); shown.layout(0, 0, 1000, 2000)
            assertEquals(listOf("YouTube", "Facebook", "X", "Instagram"),
                (0 until shown.childCount).map { (shown.getChildViewHolder(shown.getChildAt(it)) as SocialMediaViewHolder).nameView.text.toString() })
            assertEquals(View.VISIBLE, next.findViewById<View>(R.id.discord_container).visibility)
            assertEquals("Join the Elnolix community on Discord", next.findViewById<TextView>(R.id.join_us_tip).text.toString())

            // The Discord card is drawn in the server's colour.
            val card = next.findViewById<View>(R.id.discord_container)
            while (next.findViewById<ImageView>(R.id.discord_background).drawable == null && System.currentTimeMillis() < deadline + 40_000) {
                Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // frames size the view for Glide
            }
            card.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
            card.layout(0, 0, 1000, 200)
            val drawing = Bitmap.createBitmap(1000, 200, Bitmap.Config.ARGB_8888).also { card.draw(Canvas(it)) }
            assertEquals(Color.parseColor("#5865F2"), drawing.getPixel(500, 5))
        } finally {
            System.clearProperty("https.proxyHost"); System.clearProperty("https.proxyPort")
        }
    }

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
