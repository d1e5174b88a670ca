/*
 * Opens the album selection screen for a result. AlbumSelectResultListener.INSTANCE is installed
 * as AlbumSelectActivity's result callback first, so the callback is replaced even when the
 * context is not an Activity and nothing is started.
 */
package com.elnolix.app.album.activity;

import kotlin.jvm.functions.Function3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnolix.app.album.fragment.AlbumSelectFragment;
import com.elnolix.base.apm.ActivityIntentFactory;

/**
 * 相册选择界面入口启动器
 */
public final class AlbumSelectLauncher {
    public static void start(Context context, Bundle bundle) {
        Function3 saved = AlbumSelectActivity.getResultCallback();
        AlbumSelectActivity.setResultCallback(AlbumSelectResultListener.INSTANCE);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = ActivityIntentFactory.createIntent(context, AlbumSelectActivity.class, AlbumSelectFragment.class, bundle, 0);
            // The result returns to this Activity with request code 4117.
            activity.startActivityForResult(intent, 4117);
        }
    }
}
