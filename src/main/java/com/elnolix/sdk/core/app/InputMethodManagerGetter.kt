/*
 * On each call, fetches the input method service from AppUtils' Application through ContextCompat.
 * A null lookup fails the non-null cast instead of returning null.
 */
package com.elnolix.sdk.core.app

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import app.support2.AppUtils

internal object InputMethodManagerGetter : () -> InputMethodManager {
    override fun invoke(): InputMethodManager {
        return ContextCompat.getSystemService(AppUtils.getApplication(), InputMethodManager::class.java) as InputMethodManager
    }
}
