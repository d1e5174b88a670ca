/*
 * Opens the private preferences file named after the package plus "_preferences". For example,
 * package com.example.app gives com.example.app_preferences, the name Android uses for default
 * preferences.
 */
package com.elnolix.sdk.core.app

import android.content.Context
import android.content.SharedPreferences
import app.support2.AppUtils

internal object DefaultSharedPreferencesGetter : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return AppUtils.getApplication().run {
            getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)
        }
    }
}
