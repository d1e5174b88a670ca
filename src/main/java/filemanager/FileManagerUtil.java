/*
 * Formats copy-progress text for the file manager: formatDuration turns a second count into
 * localized hour, minute and second text, and formatCopyStatus derives speed and remaining time
 * from byte counts and elapsed milliseconds, logs them, and feeds the duration and an MB/s figure
 * into a localized string resource.
 */
package filemanager;

import app.router.AppContextHolder;

import android.content.Context;

import com.elnolix.app.filemanager.R;
import com.tencent.mars.xlog.Log;

import app.support2.AppUtils;

public abstract class FileManagerUtil {

    /**
     * Splits seconds into hours, minutes and seconds and prints only from the largest nonzero unit
     * down, e.g. 3725 becomes "1 hour 02 minute 05 second" and 65 becomes "1 minute 05 second".
     */
    public static String formatDuration(long durationSeconds) {
        long hours = durationSeconds / 3600;
        long minutes = (durationSeconds % 3600) / 60;
        long seconds = durationSeconds % 60;

        String hour = AppContextHolder.getContext().getString(R.string.hour);
        String minute = AppContextHolder.getContext().getString(R.string.minute);
        String second = AppContextHolder.getContext().getString(R.string.second);

        if (hours > 0) {
            return String.format("%d " + hour + " %02d " + minute + " %02d " + second, hours, minutes, seconds);
        } else if (minutes > 0) {
            return String.format("%d " + minute + " %02d " + second, minutes, seconds);
        } else {
            return String.format("%d " + second, seconds);
        }
    }

    /**
     * totalSize:文件总大小B
     * copiedSize:复制进度B
     * costTime:复制耗时,ms
     */
    public static String formatCopyStatus(long totalSize, long copiedSize, long costTime) {
        // Turns milliseconds into seconds; with 0 ms and 0 bytes copied the speed below is NaN,
        // which also casts to 0 and takes the fallback.
        double costTimeTemp = costTime / 1000.0;
        //当前速度B/s
        double copySpeed = copiedSize / costTimeTemp;//Byte/s
        // Speeds under 1 B/s truncate to 0 and become 1048576 B/s, as does the infinite speed of
        // a copy that took under 1 ms, keeping the remaining-time division finite.
        if ((int) copySpeed == 0 || Double.isInfinite(copySpeed))
            copySpeed = 1024 * 1024;
        // Uses a decimal megabyte, so the 1048576 B/s fallback shows as "1.05 MB/s".
        double copySpeedMB = copySpeed / (1000 * 1000);//MB/s
        long remainingSize = totalSize - copiedSize;
        // Example: 10000000 total, 2000000 copied in 1000 ms gives 2000000 B/s, 2.00 MB/s and
        // 8000000 / 2000000 = 4 s remaining.
        double remainingTime = remainingSize / copySpeed;

        String msg = "totalSize: " + totalSize + ", copiedSize: " + copiedSize + ", costTime: " + costTimeTemp + ", copySpeedMB: " + copySpeedMB + ", remainingSize: " + remainingSize + ", remainingTime: " + remainingTime;
        Log.i("FileManagerUtil", msg);

        Context context = AppContextHolder.context;
        // Falls back to the application when the holder's context is null.
        Context applicationContext = (context == null ? AppUtils.getApplication() : context).getApplicationContext();
        // The cast truncates remaining time, so 4.9 s is shown as 4 seconds.
        String timeRemaining = applicationContext.getString(R.string.file_manager_time_remaining, formatDuration((long) remainingTime), String.format("%.2f MB/s", copySpeedMB));
        return timeRemaining;
    }
}
