package com.elnolix.sdk.core.app

import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.view.inputmethod.InputMethodManager

/** The app's system services, each fetched once on first use through its getter. */
object AppServiceHolder {
    @JvmField
    val clipboardManager: Lazy<ClipboardManager> = lazy(ClipboardManagerGetter)

    @JvmField
    val inputMethodManager: Lazy<InputMethodManager> = lazy(InputMethodManagerGetter)

    @JvmField
    val packageManager: Lazy<PackageManager> = lazy(PackageManagerGetter)
}
