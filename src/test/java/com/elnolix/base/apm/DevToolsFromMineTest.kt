package com.elnolix.base.apm

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.Process
import android.security.keystore.KeyGenParameterSpec
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.support2.AppUtils
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.app.main.activity.SplashActivity
import com.elnolix.app.nfcreader.activity.PSSDDeleteActivity
import com.elnolix.app.usercenter.service.UserCenterServiceImpl
import com.elnolix.base.apm.fragment.DevelopToolKitFragment
import com.elnolix.base.apm.fragment.EnvironmentSwitchFragment
import com.elnolix.base.apm.fragment.SendLogFragment
import com.elnolix.base.common.activity.DevelopToolActivity
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.encrypt.BaseEncryptComponent
import com.elnolix.base.encrypt.helper.KeystoreHelper
import com.elnolix.kernel.util.cacheKeySuffix
import com.elnolix.mall.ElnolixAppApplication
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.util.zip.ZipInputStream
import javax.crypto.Cipher
import com.elnolix.base.common.R as CommonR

/** The developer tools as a user reaches them: Mine tab, 8 taps on the version, then each row. */
@RunWith(RobolectricTestRunner::class)
class DevToolsFromMineTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    private fun host(intent: Intent): DevelopToolActivity =
        Robolectric.buildActivity(DevelopToolActivity::class.java, intent).setup().get()

    private val keyStore get() = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }

    /** The key under the AES alias once the IO coroutine of [component]'s onAppCreate has ended. */
    private fun aesKeyAfterStart(component: Any = (app as ElnolixAppApplication).components.single { it is BaseEncryptComponent }) =
        runBlocking {
            val scope = BaseEncryptComponent::class.java.getDeclaredField("coroutineScope")
                .apply { isAccessible = true }.get(component) as CoroutineScope
            scope.coroutineContext[Job]!!.children.forEach { it.join() }
            keyStore.getKey("elnolix_keystore_alias", null)
        }

    private fun openToolkit(): DevelopToolActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<BottomNavigationView>(com.elnolix.app.main.R.id.bottom_navigation)
            .selectedItemId = com.elnolix.app.main.R.id.tab_mine
        idle()
        val version = main.findViewById<View>(com.elnolix.app.mine.R.id.tv_software_version)
        repeat(7) { version.performClick() }
        assertNull(nextStarted())
        version.performClick()
        val tools = nextStarted()!!
        assertEquals(DevelopToolActivity::class.java.name, tools.component!!.className)
        assertEquals(DevelopToolKitFragment::class.java.name, tools.getStringExtra("extra_fragment_class_name"))
        return host(tools)
    }

    @Test
    fun switchingTheEnvironmentSavesItLogsOutAndRelaunches() {
        AppUtils.environment = "sit" // a development build: production hides the row
        try {
            val tools = openToolkit()
            val pssd = tools.findViewById<View>(R.id.layout_delete_pssd) // the NFC developer entry
            assertEquals(View.VISIBLE, pssd.visibility)
            pssd.performClick()
            assertEquals(PSSDDeleteActivity::class.java.name, nextStarted()!!.component!!.className)
            val row = tools.findViewById<View>(R.id.layout_switch_environment)
            assertEquals(View.VISIBLE, row.visibility)
            row.performClick()
            val opened = nextStarted()!!
            assertEquals(EnvironmentSwitchFragment::class.java.name, opened.getStringExtra("extra_fragment_class_name"))
            val switcher = host(opened)
            val fragment = switcher.supportFragmentManager
                .findFragmentById(CommonR.id.fragment_content_container) as EnvironmentSwitchFragment
            val shortcutsKey = "social_media_shortcuts_data" + cacheKeySuffix()
            CoreMmkvHolder.defaultMMKV.encode(shortcutsKey, "{}")

            fragment.environmentSpinner.setSelection(1)
            switcher.findViewById<View>(R.id.save_button).performClick()
            assertEquals("env_pre", CoreMmkvHolder.defaultMMKV.decodeString("selected_environment_development", ""))
            assertEquals("", CoreMmkvHolder.defaultMMKV.decodeString(shortcutsKey, null)) // logged out
            val relaunch = nextStarted()!!
            assertEquals(SplashActivity::class.java.name, relaunch.component!!.className)
            assertEquals(0L, relaunch.getLongExtra("splashTime", -1L))
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
            assertEquals("https://cn-pre.app.example/", AppUtils.currentBaseUrl)
            assertTrue(UserPreferences.userCenterService.value is UserCenterServiceImpl)

            // Saving the environment already in use changes nothing.
            ShadowProcess.clearKilledProcesses()
            switcher.findViewById<View>(R.id.save_button).performClick()
            assertEquals("当前APP环境就是您所选中的环境", ShadowToast.getTextOfLatestToast())
            assertNull(nextStarted())
            assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        } finally {
            AppUtils.environment = "prd"
        }
    }

    @Test
    fun sendLogSharesTheLogFileOfThisRun() {
        val tools = openToolkit()
        // A production build hides the environment and NFC rows.
        assertEquals(View.INVISIBLE, tools.findViewById<View>(R.id.layout_switch_environment).visibility)
        assertEquals(View.INVISIBLE, tools.findViewById<View>(R.id.layout_delete_pssd).visibility)
        tools.findViewById<View>(R.id.layout_seng_log).performClick()
        val opened = nextStarted()!!
        assertEquals(SendLogFragment::class.java.name, opened.getStringExtra("extra_fragment_class_name"))
        val sendLog = host(opened)
        sendLog.findViewById<View>(R.id.buttonChooseFile).performClick()
        var chooser: Intent? = null
        for (i in 0 until 250) {
            idle()
            chooser = nextStarted()
            if (chooser != null) break
            Thread.sleep(20)
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        @Suppress("DEPRECATION")
        val uri = share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.elnolix.mall.fileProvider", uri.authority)
        // The provider's "root" path serves the file itself (a stream through the resolver needs JDK internals here).
        assertTrue(uri.path!!.startsWith("/root/"))
        ZipInputStream(File(uri.path!!.removePrefix("/root")).inputStream()).use { zip ->
            assertTrue(zip.nextEntry!!.name.matches(Regex("log_\\d{8}\\.xlog")))
            assertTrue(String(zip.readBytes()).contains("LogInitializer: [init log]"))
        }
    }

    @Test
    fun logLinesReachTheFileWhenTheAppGoesToTheBackground() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.pause().stop()
        val logs = File(app.filesDir, "xlog").listFiles()!!.filter { it.name.endsWith(".xlog") }
        assertTrue(logs.single().readText().contains("BaseLogComponent: onAppForeground"))
    }

    @Test
    fun crashTriggerReachesTheCrashHandlerWhichHandsItOn() {
        assertSame(CrashHandler.INSTANCE, Thread.getDefaultUncaughtExceptionHandler())
        val before = CrashHandler.previousHandler
        val handedOn = mutableListOf<Throwable>()
        CrashHandler.previousHandler = Thread.UncaughtExceptionHandler { _, e -> handedOn += e }
        try {
            val tools = openToolkit()
            tools.findViewById<View>(R.id.layout_test_crash).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            var crash: Throwable? = null
            try {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                idle()
            } catch (e: RuntimeException) {
                crash = e
            }
            assertNotNull(crash)
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash!!)
            assertSame(crash, handedOn.single())
            Log.appenderFlush()
            val logs = File(app.filesDir, "xlog").listFiles()!!.filter { it.name.endsWith(".xlog") }
            assertTrue(logs.single().readText().contains("Crashlytics test crash from DevelopToolKitFragment"))
        } finally {
            CrashHandler.previousHandler = before
        }
    }

    @Test
    fun aSecondAppStartKeepsTheAesKey() {
        val key = aesKeyAfterStart()
        assertNotNull(key)
        assertSame(key, aesKeyAfterStart(BaseEncryptComponent().apply { onAppCreate(app) }))
    }

    @Test
    fun rsaPairIsMadeOnFirstUseAndEncrypts() {
        val aesKey = aesKeyAfterStart()
        // A pair an earlier process left under the RSA alias is the one used.
        val earlier = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore").apply {
            initialize(KeyGenParameterSpec.Builder("elnolix_keystore_rsa_alias", 3).build())
        }.generateKeyPair()
        assertFalse(KeystoreHelper.state.isInitialized())
        val pair = KeystoreHelper.state.value
        assertSame(earlier.public, pair.public)
        assertSame(earlier.private, pair.private)
        assertSame(aesKey, keyStore.getKey("elnolix_keystore_alias", null)) // the AES key stays
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, pair.public)
        val sealed = cipher.doFinal("pin".toByteArray())
        cipher.init(Cipher.DECRYPT_MODE, pair.private)
        assertArrayEquals("pin".toByteArray(), cipher.doFinal(sealed))
        assertSame(pair, KeystoreHelper.state.value)
        assertEquals("1FFF", KeystoreHelper.toHex(byteArrayOf(0x1F, -1)))
    }
}
