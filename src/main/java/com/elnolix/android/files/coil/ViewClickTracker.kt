package com.elnolix.android.files.coil

import android.view.View

/** Where clicks would be reported to analytics; the app sends none. */
object ViewClickTracker {
    @JvmStatic
    fun trackClick(view: View?) {}
}
