package com.elnolix.sdk.core.app

import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.c_2
import app.support2.AppUtils

/**
 * Fetched on every call, not cached; a null or wrong-typed result fails the cast.
 */
internal object InputMethodManagerGetter : () -> InputMethodManager {
    override fun invoke(): InputMethodManager {
        return c_2.A(AppUtils.getApplication(), InputMethodManager::class.java) as InputMethodManager
    }
}
