package com.elnolix.mall

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the app from the manifest's launcher activity as Android
 * does, prints the resumed activity and its visible texts, and writes target/screen.png. The app's
 * API server is the stand-in standin.server.AppServer on stubs/data/social_shortcuts.json, reached
 * by the settings MineTabTest uses (https.proxyHost/Port, javax.net.ssl.trustStore*). With
 * -DstartApp.tab=mine it agrees to the consent and shows the Mine tab once its shortcuts arrived.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val server = standin.server.AppServer(File("stubs/data/social_shortcuts.json"))
        val settings = mapOf("https.proxyHost" to server.host(), "https.proxyPort" to server.port().toString(),
            "javax.net.ssl.trustStore" to server.trustStore().path, "javax.net.ssl.trustStoreType" to "PKCS12",
            "javax.net.ssl.trustStorePassword" to standin.server.AppServer.TRUST_STORE_PASSWORD)
        settings.forEach { (key, value) -> System.setProperty(key, value) }
        try {
            show()
        } finally {
            settings.keys.forEach { System.clearProperty(it) }
            server.close()
        }
    }

    private fun show() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activityClass = Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java)
        var activity = Robolectric.buildActivity(activityClass, launch).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        if (System.getProperty("startApp.tab") == "mine") activity = mineTab(activity)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val root = if (dialog != null && dialog.isShowing) dialog.window!!.decorView else activity.window.decorView
        println("Resumed activity: " + activity.javaClass.name + (if (dialog?.isShowing == true) " (dialog shown)" else ""))
        texts(root).forEach { println("  text: $it") }
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        val bitmap = Bitmap.createBitmap(root.measuredWidth.coerceAtLeast(1), root.measuredHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: target/screen.png")
    }

    /** Agrees to the consent, opens the Mine tab and waits (up to 20 s) for its shortcuts from the server and the Discord card's background. */
    private fun mineTab(splash: android.app.Activity): android.app.Activity {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(com.elnolix.app.main.R.id.rl_yes).performClick()
        val main = Robolectric.buildActivity(com.elnolix.app.main.activity.MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        main.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(com.elnolix.app.main.R.id.bottom_navigation)
            .selectedItemId = com.elnolix.app.main.R.id.tab_mine
        val shortcuts = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.elnolix.app.mine.R.id.social_media_shortcuts)
        val deadline = System.currentTimeMillis() + 20_000
        val discord = main.findViewById<android.widget.ImageView>(com.elnolix.app.mine.R.id.discord_background)
        while (((shortcuts.adapter?.itemCount ?: 0) == 0 || discord.drawable == null) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)) // frames size the card for Glide
        }
        shadowOf(android.os.Looper.getMainLooper()).idle() // runs the tab's show/hide transaction
        return main
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
