package com.elnolix.sdk.core.util

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

object ActivityLauncher {
    /** Starts the intent through the launcher, or from the activity when the launcher can't. */
    @JvmStatic
    fun launch(launcher: ActivityResultLauncher<Intent>, intent: Intent, activity: Activity) {
        try {
            launcher.launch(intent)
        } catch (e: IllegalStateException) {
            activity.startActivity(intent)
        }
    }
}
