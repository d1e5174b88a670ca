/*
 * On each call, fetches the clipboard service from the Application held by AppUtils. A null lookup
 * fails the non-null cast instead of returning null.
 */
package com.elnolix.sdk.core.app

import android.content.ClipboardManager
import androidx.core.content.ContextCompat
import app.support2.AppUtils

internal object ClipboardManagerGetter : () -> ClipboardManager {
    override fun invoke(): ClipboardManager {
        return ContextCompat.getSystemService(AppUtils.getApplication(), ClipboardManager::class.java) as ClipboardManager
    }
}
