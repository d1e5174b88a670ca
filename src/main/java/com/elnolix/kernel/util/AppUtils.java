/*
 * Gathers app-wide lookups: the font for the current locale, the version label, and whether the
 * calling process is the app's main process. Methods without a Context argument use
 * AppContextHolder.context and fall back to AppEnv.getAppContext() when it is null. isMainProcess
 * builds on getCurrentProcessName.
 */
package com.elnolix.kernel.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;

import app.router.AppContextHolder;

import com.elnolix.kernel.R;

import env.AppEnv;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import androidx.core.content.res.ResourcesCompat;

public abstract class AppUtils {
    public static Typeface getAppTypeface() {
        Typeface typeface;
        Locale locale = Locale.getDefault();
        // Only an exact default locale of zh-CN gets harmony_medium, so zh-TW or a bare zh with no
        // country gets robot_medium.
        if (TextUtils.equals(locale.getLanguage() + "-" + locale.getCountry(), "zh-CN")) {
            Context holderContext = AppContextHolder.context;
            Context applicationContext = (holderContext == null ? AppEnv.getAppContext() : holderContext).getApplicationContext();
            typeface = ResourcesCompat.getFont(applicationContext, R.font.harmony_medium);
        } else {
            Context holderContext2 = AppContextHolder.context;
            Context applicationContext2 = (holderContext2 == null ? AppEnv.getAppContext() : holderContext2).getApplicationContext();
            typeface = ResourcesCompat.getFont(applicationContext2, R.font.robot_medium);
        }
        return typeface;
    }

    public static String getCurrentProcessName(Context context) {
        int myPid = android.os.Process.myPid();
        // "activity" is the ActivityManager service name. A missing manager, a null process list,
        // or no entry with this pid all make the method return null.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.pid == myPid) {
                        return runningAppProcessInfo.processName;
                    }
                }
            }
        }
        return null;
    }

    public static String getAppVersionName() {
        try {
            Context holderContext = AppContextHolder.context;
            Context applicationContext = (holderContext == null ? AppEnv.getAppContext() : holderContext).getApplicationContext();
            PackageManager packageManager = applicationContext.getPackageManager();
            Context holderContext2 = AppContextHolder.context;
            Context applicationContext2 = (holderContext2 == null ? AppEnv.getAppContext() : holderContext2).getApplicationContext();
            // The package versionName is prefixed with "V". A null versionName would yield the
            // text "Vnull" through string concatenation.
            return "V" + packageManager.getPackageInfo(applicationContext2.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // On lookup failure the stack trace is logged and an empty string is returned instead
            // of throwing.
            Log.e(AppUtils.class.getSimpleName(), "stackTrace: ".concat(kotlin.ExceptionsKt.stackTraceToString(e)));
            return "";
        }
    }

    public static boolean isMainProcess(Context context) {
        String currentProcessName = getCurrentProcessName(context);
        String packageName = context.getPackageName();
        String processName = null;
        try {
            // The manifest can give the application its own process name, which then becomes the
            // expected main-process name.
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName, 0);
            processName = applicationInfo.processName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(AppUtils.class.getSimpleName(), "stackTrace: ".concat(kotlin.ExceptionsKt.stackTraceToString(e)));
        }
        // With no declared process name, the main process runs under the package name, so the
        // package name is used as the expected value.
        if (processName == null) {
            processName = packageName;
        }
        // If getCurrentProcessName found nothing, the null current name fails this comparison with
        // a non-null expected name, so the process counts as not main.
        return Objects.equals(currentProcessName, processName);
    }
}
