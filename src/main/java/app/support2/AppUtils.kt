package app.support2

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import android.view.View
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mars.xlog.Log
import livedata.LiveDataUtils

abstract class AppUtils : ViewDragCallback {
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
         * Reading this before assignment throws UninitializedPropertyAccessException.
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
         * Only the value "sit" changes what currentBaseUrl returns.
         */
        var environment = ""


        /**
         * 是否是默认Url
         */
        @JvmStatic
        fun isDefaultBaseUrl(): Boolean {
            // This is true whenever environment is not "sit"; under "sit" it is false only for the
            // test or pre selections. Each call logs the chosen URL through currentBaseUrl.
            return TextUtils.equals(
                if (!TextUtils.equals(
                        "china",
                        LiveDataUtils.region
                    )
                ) "https://m.app.example/" else "https://cn.app.example/", currentBaseUrl
            )
        }

        val currentBaseUrl: String
            get() {
                // The region comparison is exact and case-sensitive. Any region other than
                // "china", null included, takes the non-china host.
                var currentUrl = if (!TextUtils.equals(
                        "china",
                        LiveDataUtils.region
                    )
                ) "https://m.app.example/" else "https://cn.app.example/"
                // Only environment "sit" consults the stored selection. An unset selection
                // defaults to "env_test", so the test hosts are used. Any other stored value gives
                // the same host as the region default.
                if (TextUtils.equals("sit", environment)) {
                    // 开发环境时
                    val environment = CoreMmkvHolder.defaultMMKV.decodeString("selected_environment_development", "env_test")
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
    }
}
