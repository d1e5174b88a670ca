package com.elnolix.app.main

import android.content.Intent
import android.net.Uri
import com.elnolix.app.main.activity.MainActivity
import com.elnolix.app.main.activity.SchemeDispatcherActivity
import com.elnolix.app.main.activity.SplashActivity
import com.elnolix.app.main.service.MainServiceImpl
import com.elnolix.base.common.activity.FragmentContainerActivity
import com.elnolix.base.common.activity.WebActivity
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.router.service.IMainService
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import stack.ActivityStack

/** Deep links through SchemeDispatcherActivity, and the way back to the main screen. */
@RunWith(RobolectricTestRunner::class)
class SchemeAndBackToMainTest {

    @Test
    fun appLinkWithConsentStartsSplashWithExtras() {
        UserPreferences.putBoolean("dialog_privacy", true)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://m.brand.example/product/42"))
            .addCategory(Intent.CATEGORY_BROWSABLE).putExtra("from", "web")
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        assertEquals(SchemeDispatcherActivity::class.java.name, resolved!!.activityInfo.name)
        val dispatcher = Robolectric.buildActivity(SchemeDispatcherActivity::class.java, link).create().get()
        val next = shadowOf(dispatcher).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        assertEquals("web", next.getStringExtra("from"))
        assertTrue(dispatcher.isFinishing)
    }

    @Test
    fun openMainPageFinishesEverythingAboveTheBottomActivity() {
        ActivityStack.activities.clear() // activities of earlier tests in this JVM
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val container = Robolectric.buildActivity(FragmentContainerActivity::class.java).create().get()
        val web = Robolectric.buildActivity(WebActivity::class.java,
            Intent().putExtra("url", "about:blank")).create().get()
        ARouter.getInstance().navigation(IMainService::class.java).openMainPage(web)
        assertTrue(web.isFinishing)
        assertTrue(container.isFinishing)
        assertFalse(main.isFinishing)
    }
}
