/*
 * Stand-in for com.umeng.commonsdk.UMConfigure from the Umeng analytics SDK, which is not available
 * here: no registry this build uses serves it (Umeng publishes it only in its own repository).
 * Written from the app's calls; it has only the members the app uses. It collects and sends
 * nothing: each call is only logged with android.util.Log.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final String TAG = "UMConfigure";

    public static void preInit(Context context, String appKey, String channel) {
        Log.i(TAG, "preInit appKey=" + appKey + " channel=" + channel + " (stand-in: no analytics)");
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i(TAG, "init appKey=" + appKey + " channel=" + channel + " deviceType=" + deviceType + " (stand-in: no analytics)");
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }
}
