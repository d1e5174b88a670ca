package com.elnolix.base.log;

import a6.e_2;

import android.app.Application;

import com.bumptech.glide.d_2;
import com.tencent.mars.xlog.Log;

import kotlin.coroutines.g_2;

import kotlinx.coroutines.G_2;
import kotlinx.coroutines.p0_2;

import p1.y_2;

public abstract class LogInitializer {
    public static final kotlinx.coroutines.internal.e_2 logScope;

    static {
        p0_2 job = d_2.a();
        e_2 dispatcher = G_2.b;
        logScope = y_2.s(g_2.a(dispatcher, job));
        // native libraries needed by Mars xlog
        System.loadLibrary("c++_shared");
        // Loaded after c++_shared, and both are loaded before any code here runs.
        System.loadLibrary("marsxlog");
    }

    public static final void initialize(Application application) {
        L5.a_2.k(application, "context");
        // A failure to launch is logged so startup continues. Errors inside the launched coroutine
        // are not caught here.
        try {
            y_2.G0(logScope, null, null, new LogInitializer$printPhoneInfo$1(application, null), 3);
        }
        catch(Exception exception) {
            Log.e("LogInitializer", kotlin.a_2.d(exception));
        }
    }
}
