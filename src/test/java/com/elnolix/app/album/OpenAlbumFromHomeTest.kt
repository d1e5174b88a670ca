package com.elnolix.app.album

import android.app.Application
import androidx.fragment.app.FragmentActivity
import app.router.AppContextHolder
import com.alibaba.android.arouter.launcher.ARouter
import com.elnolix.app.album.activity.AlbumInitialMainActivity
import com.elnolix.base.router.service.IAlbumService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** HomeFragment's album-backup entry: the album service opens the first screen of the setup wizard. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OpenAlbumFromHomeTest {
    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.application = app
        ARouter.init(app)
        com.tencent.mmkv.MMKV.initialize(app)
        com.elnolix.sdk.core.util.CoreMmkvHolder.defaultMMKV = com.tencent.mmkv.MMKV.defaultMMKV()
    }

    @Test
    fun openAlbumStartsTheSetupWizard() {
        val home = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        ARouter.getInstance().navigation(IAlbumService::class.java).openAlbum(home)

        val started = shadowOf(home).nextStartedActivity
        assertEquals(AlbumInitialMainActivity::class.java.name, started.component?.className)
        assertEquals(
            "com.elnolix.app.album.fragment.AlbumInitialMainFragment",
            started.getStringExtra("extra_fragment_class_name"),
        )
        val args = started.getBundleExtra("extra_fragment_args")!!
        assertTrue(args.getBoolean("is_initialize_from_home"))
        assertTrue(started.getBooleanExtra("needOverridePendingTransition", false))
    }
}
