package com.elnolix.sdk.core.app

import android.content.ClipboardManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager
import app.support2.AppUtils

/** The app's system services, each fetched once on first use through its getter. */
object AppServiceHolder {
    @JvmField
    val clipboardManager: Lazy<ClipboardManager> = lazy(ClipboardManagerGetter)

    @JvmField
    val inputMethodManager: Lazy<InputMethodManager> = lazy(InputMethodManagerGetter)

    @JvmField
    val packageManager: Lazy<PackageManager> = lazy(PackageManagerGetter)

    /** The app-wide default preferences ("<package>_preferences"), as the preference LiveData classes read them. */
    @JvmField
    val defaultPreferences: Lazy<SharedPreferences> = lazy {
        val app = AppUtils.getApplication()
        app.getSharedPreferences(app.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /** Resolves the app's own Parcelable classes when a stored value is read back. */
    @JvmField
    val classLoader: ClassLoader = AppServiceHolder::class.java.classLoader!!
}
