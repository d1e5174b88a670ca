package com.elnolix.sdk.core.app

import android.content.ClipboardManager
import com.bumptech.glide.c_2
import app.support2.AppUtils

/**
 * Fetched on every call, not cached; a null or wrong-typed result fails the cast.
 */
internal object ClipboardManagerGetter : () -> ClipboardManager {
    override fun invoke(): ClipboardManager {
        return c_2.A(AppUtils.getApplication(), ClipboardManager::class.java) as ClipboardManager
    }
}
