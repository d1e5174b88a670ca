/*
 * Stand-in for com.tencent.mars.xlog.Log from Tencent Mars xlog, which is not available here: no
 * package registry serves it, and the real logger is a native library that cannot load on a JVM.
 * Written from the app's calls; it has only the members the app uses.
 *
 * Every line goes to android.util.Log. Once setLogImp has been given an implementation (the app
 * passes an Xlog) and appenderOpen has been called, the implementation also writes the line to a
 * log file.
 */
package com.tencent.mars.xlog;

public class Log {

    // Levels as the app numbers them in appenderOpen(2, ...), where 2 means "info and above":
    // 0 verbose, 1 debug, 2 info, 3 warning, 4 error.
    static final int LEVEL_DEBUG = 1;
    static final int LEVEL_INFO = 2;
    static final int LEVEL_ERROR = 4;

    /** Where lines go besides android.util.Log; the app sets an Xlog. */
    public interface LogImp {
        void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays);

        void appenderClose();

        void appenderFlush();

        void write(int level, String tag, String msg);
    }

    private static volatile LogImp imp;

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    /**
     * On a device this switches the native logger's own copy of each line to logcat. Here every
     * line always goes to android.util.Log (under Robolectric that is where tests read logs), so
     * there is no separate console copy to switch; the call is accepted and has no effect.
     */
    public static void setConsoleLogOpen(boolean open) {
    }

    /**
     * Starts writing lines of at least {@code level} to {@code logDir/<namePrefix>_<yyyyMMdd>.xlog}.
     * Mode 0 buffers lines until appenderFlush/appenderClose, mode 1 writes each line at once.
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        LogImp current = imp;
        if (current != null) {
            current.appenderOpen(level, mode, cacheDir, logDir, namePrefix, cacheDays);
        }
    }

    public static void appenderClose() {
        LogImp current = imp;
        if (current != null) {
            current.appenderClose();
        }
    }

    public static void appenderFlush() {
        LogImp current = imp;
        if (current != null) {
            current.appenderFlush();
        }
    }

    public static void d(String tag, String msg) {
        log(LEVEL_DEBUG, android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(LEVEL_INFO, android.util.Log.INFO, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(LEVEL_ERROR, android.util.Log.ERROR, tag, msg);
    }

    private static void log(int level, int priority, String tag, String msg) {
        // android.util.Log rejects a null message; Kotlin callers can pass one through a platform type.
        String text = msg == null ? "null" : msg;
        android.util.Log.println(priority, tag, text);
        LogImp current = imp;
        if (current != null) {
            current.write(level, tag, text);
        }
    }
}
