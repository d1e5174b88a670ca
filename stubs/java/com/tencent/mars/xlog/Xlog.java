/*
 * Stand-in for com.tencent.mars.xlog.Xlog from Tencent Mars xlog, which is not available here: no
 * package registry serves it, and the real one is a native library that cannot load on a JVM.
 * Written from the app's calls: the app only creates one and passes it to Log.setLogImp.
 *
 * Writes plain text lines ("yyyy-MM-dd HH:mm:ss.SSS I/tag: message") to
 * <logDir>/<namePrefix>_<yyyyMMdd>.xlog, starting a new file when the date changes. cacheDir and
 * cacheDays are not used: there is no separate cache directory here.
 */
package com.tencent.mars.xlog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {

    private static final String TAG = "Xlog";
    private static final char[] LEVEL_LETTERS = {'V', 'D', 'I', 'W', 'E'};

    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

    private File logDir;
    private String namePrefix;
    private int level;
    private boolean writeThrough;
    private String day;
    private Writer writer;

    @Override
    public synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix, int cacheDays) {
        closeWriter();
        this.logDir = new File(logDir);
        this.namePrefix = namePrefix;
        this.level = level;
        this.writeThrough = mode == 1;
        if (!this.logDir.isDirectory() && !this.logDir.mkdirs()) {
            android.util.Log.e(TAG, "cannot create log directory " + logDir);
        }
    }

    @Override
    public synchronized void appenderClose() {
        closeWriter();
        logDir = null;
    }

    @Override
    public synchronized void appenderFlush() {
        if (writer == null) {
            return;
        }
        try {
            writer.flush();
        } catch (IOException e) {
            android.util.Log.e(TAG, "cannot flush log file", e);
        }
    }

    @Override
    public synchronized void write(int level, String tag, String msg) {
        if (logDir == null || level < this.level) {
            return;
        }
        Date now = new Date();
        String today = dayFormat.format(now);
        try {
            if (writer == null || !today.equals(day)) {
                closeWriter();
                File file = new File(logDir, namePrefix + "_" + today + ".xlog");
                writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8));
                day = today;
            }
            char letter = level >= 0 && level < LEVEL_LETTERS.length ? LEVEL_LETTERS[level] : '?';
            writer.write(timeFormat.format(now) + " " + letter + "/" + tag + ": " + msg + "\n");
            // The real appender keeps unflushed lines in a memory-mapped cache that survives a
            // crash; a Java buffer does not, so error lines (the crash handler's) go out at once.
            if (writeThrough || level >= Log.LEVEL_ERROR) {
                writer.flush();
            }
        } catch (IOException e) {
            android.util.Log.e(TAG, "cannot write log file", e);
        }
    }

    private void closeWriter() {
        if (writer == null) {
            return;
        }
        try {
            writer.close();
        } catch (IOException e) {
            android.util.Log.e(TAG, "cannot close log file", e);
        }
        writer = null;
        day = null;
    }
}
