/*
 * Logs the crashing thread's name and full stack trace to Xlog, then forwards the exception to
 * previousHandler, or kills the process when no other handler is set.
 */
package com.elnolix.base.apm;

import com.tencent.mars.xlog.Log;

/**
 * Default crash handler that writes full stack to Xlog before delegating.
 * Preserves previous handler chain after logging.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    public static final CrashHandler INSTANCE = new CrashHandler();

    public static volatile Thread.UncaughtExceptionHandler previousHandler;

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String msg = "thread: " + t.getName() + ", stacktrace: " + kotlin.ExceptionsKt.stackTraceToString(e);
        Log.e("CrashHandler", msg);
        Thread.UncaughtExceptionHandler handler = previousHandler;
        // The handler != this check keeps a chain that points back to this instance from recursing
        // forever.
        if (handler != null && handler != this) {
            handler.uncaughtException(t, e);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
            // Reached only if System.exit returns, so the branch still ends without falling
            // through.
            throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
        }
    }
}
