package com.elnolix.base.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnolix.base.apm.ActivityIntentFactory;
import com.elnolix.base.apm.fragment.DevelopToolKitFragment;
import com.elnolix.base.common.activity.DevelopToolActivity;
import com.elnolix.base.common.activity.WebActivity;
import com.elnolix.base.router.service.IEncryptService;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.router.AppContextHolder;

/** The developer toolkit host, the web page and the encrypt service, started under Robolectric. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevToolsAndWebTest {
    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.setApplication(app);
        ARouter.init(app);
    }

    @Test
    public void developToolActivityShowsTheToolkit() {
        Intent intent = ActivityIntentFactory.createIntent(RuntimeEnvironment.getApplication(),
                DevelopToolActivity.class, DevelopToolKitFragment.class, null, 0);
        DevelopToolActivity activity = Robolectric.buildActivity(DevelopToolActivity.class, intent).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content_container);
        assertEquals(DevelopToolKitFragment.class, shown.getClass());
        MaterialToolbar toolbar = shown.requireView().findViewById(com.elnolix.base.apm.R.id.toolbar);
        assertEquals(activity.getString(com.elnolix.base.apm.R.string.develop_tool_kit), toolbar.getTitle().toString());
    }

    @Test
    public void webActivityOpensWithATitle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://example.com/").putExtra("title", "Terms");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertNotNull(activity.getToolbar());
        assertNotNull(WebActivity.progressBarOf(activity));
    }

    @Test
    public void encryptServiceRoundTrips() {
        IEncryptService service = ARouter.getInstance().navigation(IEncryptService.class);
        byte[] key = "0123456789abcdef".getBytes();
        byte[] iv = "fedcba9876543210".getBytes();
        byte[] data = "card key".getBytes();
        assertArrayEquals(data, service.decrypt(key, iv, service.encrypt(key, iv, data)));
        assertArrayEquals(data, service.verifySignature(key, service.computeSignature(key, data)));
    }
}
