package com.elnolix.android.files.filejob

import android.content.Context
import app.notification.NotificationHelper
import java.nio.file.Path

/** Posts and removes the notification of each running file job, keyed by the job id. */
class FileJobNotifier(private val context: Context) {
    fun show(id: Int, title: String, path: Path?) {
        NotificationHelper.show(context, path?.toString() ?: title, title, id)
    }

    fun cancel(id: Int) {
        NotificationHelper.cancel2(context, id)
    }
}
