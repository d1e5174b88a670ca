/** A file job that deletes the given files on a FileJobService worker, then tells its listener. */
package com.elnolix.android.files.filejob

import com.tencent.mars.xlog.Log
import java.nio.file.Files
import java.nio.file.Path

/**
 * Deletes each path in turn; a path that is gone already or can't be deleted is logged and
 * skipped, as the album's single-file delete does. The listener hears once, when all were tried,
 * unless the job was cancelled first.
 */
class DeleteFileJob(
    val paths: List<Path>,
    private var listener: Listener?,
) : FileJob() {

    /** Told when the job has gone through every path. */
    fun interface Listener {
        fun onDeleteSuccess()
    }

    @Volatile
    private var cancelled = false

    /** A delete job reports through its listener, not through a FileJobCallback. */
    override fun getCallback(): FileJobCallback? = null

    override fun cancel(info: TransferInfo?) {
        cancelled = true
    }

    override fun copyFiles() {
        total = paths.size
        for (path in paths) {
            if (cancelled) return
            try {
                Files.deleteIfExists(path)
            } catch (e: Exception) {
                Log.e("DeleteFileJob", "delete $path fail: ${e.stackTraceToString()}")
            }
        }
        if (!cancelled) listener?.onDeleteSuccess()
        releaseCallback()
    }

    override fun releaseCallback() {
        listener = null
    }
}
