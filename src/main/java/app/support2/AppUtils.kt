/*
 * Combines a drag-callback base, whose range and capture hooks default to zero or no-op, with a
 * companion of app-wide helpers. The companion holds the Application and an environment flag. The
 * base URL getter picks a host from LiveDataUtils.region, and also from a stored environment
 * choice when the flag is "sit"; isDefaultBaseUrl compares that result with the production host
 * for the region. haveSameContent checks that both paths exist and then compares fileMd5 hex
 * digests, which cover small files whole but only three samples of large ones.
 */
package app.support2

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.view.View
import com.elnolix.android.files.coil.ViewClickTracker
import java.io.FileInputStream
import java.nio.file.Path
import java.security.MessageDigest
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mars.xlog.Log
import livedata.LiveDataUtils

/**
 * Subclasses must supply clamping, release, state-change, position-change and capture decisions;
 * the two range getters and onViewCaptured may keep their defaults.
 */
abstract class AppUtils : ViewDragCallback {
    /**
     * Returning 0 by default reports no horizontal drag range unless a subclass overrides it.
     */
    open fun getViewHorizontalDragRange(child: View): Int {
        return 0
    }

    open fun getViewVerticalDragRange(): Int {
        return 0
    }

    open fun onViewCaptured(capturedChild: View, activePointerId: Int) {}
    abstract fun clampViewPositionHorizontal(child: View, left: Int): Int
    abstract fun clampViewPositionVertical(child: View, top: Int): Int
    abstract fun onViewDragStateChanged(state: Int)
    abstract fun onViewPositionChanged(
        changedView: View,
        left: Int,
        top: Int
    )

    abstract fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float)
    abstract fun tryCaptureView(child: View, pointerId: Int): Boolean

    companion object {
        /**
         * Must be assigned before any read, because reading it first throws
         * UninitializedPropertyAccessException; getApplication just returns it.
         */
        @SuppressLint("StaticFieldLeak")
        @get:JvmName("application")
        lateinit var application: Application

        @JvmStatic
        fun getApplication(): Application = application

        /** A count with the locale's thousands grouping, e.g. 1234 gives "1,234" (0 stays "0"). */
        @JvmStatic
        fun formatThousandsNotZero(value: Int): String = java.text.DecimalFormat("#,###").format(value.toLong()).ifEmpty { "0" }


        /**
         * Only the value "sit" changes the URL choice, so the default empty string keeps the
         * production host.
         */
        var environment = ""


        /**
         * 是否是默认Url
         */
        @JvmStatic
        fun isDefaultBaseUrl(): Boolean {
            // True whenever currentBaseUrl resolves to the production host for the region, for
            // example outside "sit", or in "sit" with a stored value other than "env_test" or
            // "env_pre".
            return TextUtils.equals(
                if (!TextUtils.equals(
                        "china",
                        LiveDataUtils.region
                    )
                ) "https://m.app.example/" else "https://cn.app.example/", currentBaseUrl
            )
        }

        /**
         * Recomputed and logged on every read, so a change of region or stored environment takes
         * effect on the next access.
         */
        val currentBaseUrl: String
            get() {
                var currentUrl = if (!TextUtils.equals(
                        "china",
                        LiveDataUtils.region
                    )
                ) "https://m.app.example/" else "https://cn.app.example/"
                if (TextUtils.equals("sit", environment)) {
                    // 开发环境时
                    val environment = CoreMmkvHolder.defaultMMKV.decodeString("selected_environment_development", "env_test")
                    // The stored key defaults to "env_test", so in "sit" with nothing saved the
                    // test host is used.
                    if (TextUtils.equals("env_test", environment)) {
                        currentUrl = if (TextUtils.equals(
                                "china",
                                LiveDataUtils.region
                            )
                        ) "https://cn-test.app.example/" else "https://frame-test.app.example/"
                    } else if (TextUtils.equals("env_pre", environment)) {
                        currentUrl = if (TextUtils.equals(
                                "china",
                                LiveDataUtils.region
                            )
                        ) "https://cn-pre.app.example/" else "https://frame-pre.app.example/"
                    } else {
                        currentUrl = if (TextUtils.equals(
                                "china",
                                LiveDataUtils.region
                            )
                        ) "https://cn.app.example/" else "https://m.app.example/"
                    }
                }
                Log.d("getCurrentUrl", "CurrentUrl: $currentUrl")
                return currentUrl
            }

        /** Used by the quick backup's integrity check (CopyFolderJob): whether a copy has the content of its source. */
        @JvmStatic
        fun haveSameContent(filePath1: Path, filePath2: Path): Boolean {
            // A missing file on either side counts as different content instead of throwing.
            if (!ViewClickTracker.exists(filePath1) || !ViewClickTracker.exists(filePath2)) {
                return false
            }
            val m1 = fileMd5(filePath1)
            val m2 = fileMd5(filePath2)
            // Both digests come from fileMd5, so for large files equality only means the three
            // sampled windows match.
            return m1 == m2
        }

        /**
         * 求文件的 MD5
         */
        @JvmStatic
        fun fileMd5(path: Path): String {
            val messageDigest: MessageDigest = MessageDigest.getInstance("MD5")
            val file = path.toFile()
            val fileLength = file.length()
            FileInputStream(file).use { inputStream ->
                val k = 1 shl 24
                // 1 shl 24 is 16,777,216 bytes, so a file of exactly that length is still hashed
                // in full.
                if (fileLength <= k) { // 小于 16M 的全部遍历
                    val bufferSize = 1024
                    val buffer = ByteArray(bufferSize)
                    while (true) {
                        val read = inputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        // Only the bytes actually read are fed in, so a short last chunk adds no
                        // stale buffer bytes.
                        messageDigest.update(buffer, 0, read)
                    }
                } else { // 大于 16M 的文件只算开头、中间和末尾各 1M
                    // For a 20 MiB file the windows start at 0, 10 MiB and 19 MiB, each 1 MiB
                    // long, and bytes outside them do not affect the digest.
                    val bufferSize = 1 shl 20
                    val buffer = ByteArray(bufferSize)
                    // 开头
                    var read: Int = inputStream.read(buffer)
                    // Each window is a single read, so a short read hashes only the bytes it
                    // returned.
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read)
                    }
                    // 中间
                    inputStream.channel.position(fileLength / 2)
                    read = inputStream.read(buffer)
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read)
                    }
                    // 尾部
                    inputStream.channel.position(fileLength - buffer.size)
                    // Because the file is over 16 MiB, fileLength minus 1 MiB stays positive, and
                    // the tail window starts exactly 1 MiB before the end.
                    read = inputStream.read(buffer)
                    if (read > 0) {
                        messageDigest.update(buffer, 0, read)
                    }
                }
            }
            val bytes: ByteArray = messageDigest.digest()
            val md5: String = buildString {
                for (byte in bytes) {
                    // Formatting a negative byte with %02x gives its unsigned value (for example,
                    // -1 becomes "ff"), so the 16-byte digest yields 32 lowercase hex characters.
                    append(String.format("%02x", byte))
                }
            }
            return md5
        }
    }
}
