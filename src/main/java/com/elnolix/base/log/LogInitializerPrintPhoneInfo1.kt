/*
 * Writes a one-time device summary to the log: app version, device identity, locale, OS release,
 * first ABI, external storage space and network state. launchPrintPhoneInfo runs it on a coroutine
 * of the caller's scope and returns that Job, so the caller decides the dispatcher and can cancel
 * or join it.
 */
package com.elnolix.base.log

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.text.format.Formatter
import com.elnolix.kernel.util.AppUtils
import com.tencent.mars.xlog.Log
import device.BuildInfo
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * File-private, and matches the tag BaseLogComponent uses for its init line.
 */
private const val TAG = "LogInitializer"

/** Logs the phone info on a coroutine of scope; LogInitializer calls this from Java. */
fun launchPrintPhoneInfo(scope: CoroutineScope, application: Application): Job =
    scope.launch { printPhoneInfo(application) }

/**
 * Lint's missing-permission check is silenced for the ConnectivityManager queries below.
 */
@SuppressLint("MissingPermission")
internal fun printPhoneInfo(application: Application) {
    // 当前版本
    Log.i(TAG, "VersionName: ${AppUtils.getAppVersionName()}")
    // 设备厂商
    Log.i(TAG, "DeviceManufacturer: ${Build.MANUFACTURER}")
    // 设备品牌
    Log.i(TAG, "DeviceBrand: ${BuildInfo.brand}")
    // 设备型号
    Log.i(TAG, "DeviceModel: ${Build.MODEL}")
    // 语言
    Log.i(TAG, "Language: ${Locale.getDefault().language}-${Locale.getDefault().country}")
    // Android 版本
    Log.i(TAG, "OsVersion: ${Build.VERSION.RELEASE}")
    val supportedABIS = Build.SUPPORTED_ABIS
    // Build.SUPPORTED_ABIS is ordered by preference, so the first entry is the preferred ABI.
    Log.i(TAG, "Architecture: ${supportedABIS[0]}")
    // 存储空间
    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        // Any state other than MEDIA_MOUNTED, including read-only mounts, takes this branch.
        Log.i(TAG, "Storage: 无外置SD卡")
    } else {
        val sdcardDir = Environment.getExternalStorageDirectory()
        val sf = StatFs(sdcardDir.path)
        // Sizes are block counts times block size in Long, e.g. 4096 × 1,000,000 blocks gives
        // 4,096,000,000 bytes, which Formatter turns into a readable size for the log.
        val blockSize = sf.blockSizeLong
        val blockCount = sf.blockCountLong
        val availCount = sf.availableBlocksLong
        Log.i(
            TAG,
            "Storage: available: " + Formatter.formatFileSize(application, blockSize * availCount) +
                    " / total: " + Formatter.formatFileSize(application, blockCount * blockSize)
        )
    }
    // 网络状态
    val cm =
        application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Each flag rereads the active network; no active network or no capabilities yields false.
    val isConnected: Boolean =
        cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    val isWifi: Boolean =
        cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
    val isMobileData: Boolean =
        cm.activeNetwork?.let { cm.getNetworkCapabilities(it) }
            ?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ?: false
    Log.i(
        TAG,
        "isConnected: $isConnected, isWifi: $isWifi, isMobileData: $isMobileData"
    )
}
