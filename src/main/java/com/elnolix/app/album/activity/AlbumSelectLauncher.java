package com.elnolix.app.album.activity;

import callback.ResultHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.elnolix.app.album.fragment.AlbumSelectFragment;
import com.elnolix.base.apm.FragmentIntentBuilder;

/**
 * 相册选择界面入口启动器
 */
public final class AlbumSelectLauncher {
    /**
     * The static result callback is replaced even when context is not an Activity. Only an
     * Activity starts the screen, and its result comes back under request code 4117.
     */
    public static void start(Context context, Bundle bundle) {
        ResultHandler saved = AlbumSelectActivity.resultCallback;
        AlbumSelectActivity.resultCallback = AlbumSelectActivity$Companion$startForResult$1.INSTANCE;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent intent = FragmentIntentBuilder.build(context, AlbumSelectActivity.class, AlbumSelectFragment.class, bundle, 268435456);
            activity.startActivityForResult(intent, 4117);
        }
    }
}
