package com.elnolix.android.files.filejob

import android.content.Context

/** Shorthands for starting, cancelling and checking the jobs of FileJobService. */
object FileJobHelper {
    @JvmStatic
    fun isRunning(): Boolean = FileJobService.isRunning()

    @JvmStatic
    fun start(job: FileJob, context: Context) = FileJobService.startJob(job, context)

    @JvmStatic
    fun cancelJob(id: Int, reason: Int) = FileJobService.cancelJob(id, reason)
}
