/*
 * Sets up logging work on a process-wide coroutine scope that runs on the IO dispatcher under a
 * SupervisorJob. initialize launches the phone-info printing task in that scope. Any exception
 * thrown while launching is written with Log.e as a stack trace instead of escaping to the caller.
 */
package com.elnolix.base.log;

import android.app.Application;

import com.tencent.mars.xlog.Log;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public abstract class LogInitializer {
    public static final CoroutineScope logScope;

    static {
        // Under a SupervisorJob, one failed child does not cancel the scope or its other jobs.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatcher = Dispatchers.getIO();
        logScope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(job));
        // Mars xlog's native libraries (c++_shared, marsxlog) are not loaded: the xlog stand-in in
        // stubs/ has no native code.
    }

    public static final void initialize(Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "context");
        try {
            LogInitializerPrintPhoneInfo1Kt.launchPrintPhoneInfo(logScope, application);
        }
        catch(Exception exception) {
            Log.e("LogInitializer", kotlin.ExceptionsKt.stackTraceToString(exception));
        }
    }
}
