/** Formats a media duration given in milliseconds as text ("1:02:04", "3:05", "0:59"). */
package util

import android.util.Log

/**
 * The milliseconds are rounded to whole seconds with rint (ties to even); hours are shown only
 * when there are any. Text that is not a number is logged and gives "".
 */
fun String.formatDuration(): String {
    return try {
        val d = Math.rint(this.toLong() / 1000.0).toLong()
        val h = d / 3600
        val m = d % 3600 / 60
        val s = d % 60
        when {
            h > 0 -> String.format("%d:%02d:%02d", h, m, s)
            m > 0 -> String.format("%d:%02d", m, s)
            else -> String.format("0:%02d", s)
        }
    } catch (e: Exception) {
        Log.e("formatStrDuration", e.stackTraceToString())
        ""
    }
}
