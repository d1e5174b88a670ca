package com.elnolix.android.files.filejob

import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger

/** A file job run by FileJobService on a worker thread: its id, its callback and its result report. */
abstract class FileJob {
    /** Unique per process and never 0, so a caller's unset id (0) matches no job. */
    val id: Int = nextId.getAndIncrement()

    /** The service running this job; set by runOn before copyFiles starts. */
    lateinit var service: FileJobService

    /** Number of files the job will copy, known once the scan is complete; 0 before. */
    @Volatile
    var total: Int = 0

    /** The reason passed to FileJobService.cancelJob, or 0 while the job was not cancelled. */
    @Volatile
    var cancelReason: Int = 0

    abstract fun getCallback(): FileJobCallback?

    abstract fun cancel(info: TransferInfo?)

    abstract fun copyFiles()

    abstract fun releaseCallback()

    /** What the job has transferred so far, or null before it knows. */
    open fun transferInfo(): TransferInfo? = null

    fun runOn(service: FileJobService) {
        this.service = service
        copyFiles()
    }

    /**
     * Reports an end other than plain completion (code 7 nothing copied, 8 some files failed, 100
     * other error) and drops the callback, so the job reports only once.
     */
    fun postResult(
        code: Int,
        info: TransferInfo?,
        successFiles: List<Path> = emptyList(),
        failedFiles: List<Path> = emptyList(),
    ) {
        getCallback()?.onFileJobFail(code, info, successFiles, failedFiles)
        releaseCallback()
    }

    private companion object {
        val nextId = AtomicInteger(1)
    }
}
