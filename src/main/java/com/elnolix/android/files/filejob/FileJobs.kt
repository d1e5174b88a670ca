package com.elnolix.android.files.filejob

import androidx.annotation.PluralsRes
import com.elnolix.base.bean.Photo
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.file.Files
import java.nio.file.NoSuchFileException
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardOpenOption
import java.nio.file.attribute.BasicFileAttributes

/** The steps the file jobs share: scan notifications, interruption checks and the copy of one photo. */
object FileJobs {
    private const val BUFFER_SIZE = 64 * 1024

    /** The scan notification is refreshed at most this often. */
    private const val SCAN_NOTIFICATION_INTERVAL_MILLIS = 500L

    @Volatile
    private var lastScanNotificationMillis = 0L

    /** Counts one scanned item and refreshes the job's scan notification now and then. */
    @JvmStatic
    fun onScanProgress(
        job: FileJob,
        path: Path,
        attributes: BasicFileAttributes,
        info: ScanInfo,
        @PluralsRes titleRes: Int,
    ) {
        info.itemCount++
        if (attributes.isDirectory) {
            info.directoryCount++
        }
        val now = System.currentTimeMillis()
        if (now - lastScanNotificationMillis >= SCAN_NOTIFICATION_INTERVAL_MILLIS) {
            lastScanNotificationMillis = now
            postScanNotification(job, info, titleRes)
        }
    }

    /** Records the number of files to copy on the job and shows the final scan count. */
    @JvmStatic
    fun onScanComplete(job: FileJob, info: ScanInfo, @PluralsRes titleRes: Int) {
        job.total = info.fileCount
        postScanNotification(job, info, titleRes)
    }

    private fun postScanNotification(job: FileJob, info: ScanInfo, @PluralsRes titleRes: Int) {
        val service = job.service
        val title = service.resources.getQuantityString(titleRes, info.itemCount, info.itemCount)
        service.notifier.show(job.id, title, path = null)
    }

    /** Throws if the worker thread was interrupted, which is how a cancelled job stops. */
    @JvmStatic
    @Throws(InterruptedIOException::class)
    fun checkInterrupted() {
        if (Thread.interrupted()) {
            throw InterruptedIOException()
        }
    }

    /**
     * Copies the photo's file to target, reporting start, byte progress and the end to the job's
     * callback. A failed copy is removed again and its source is added to the job's failedFiles;
     * a vanished source and an interruption are thrown to the caller.
     */
    @JvmStatic
    fun copyPhoto(job: CopyFileJob, photo: Photo, target: Path, info: TransferInfo?, actionInfo: CopyActionInfo) {
        val source = Paths.get(photo.filePath() ?: throw IOException("No such file or directory"))
        val callback = job.getCallback()
        callback?.onMediaBackedUp(photo, target)
        try {
            copyBytes(job, source, target, info, actionInfo)
        } catch (e: IOException) {
            // Removing the partial copy can fail too (its folder is a file, the drive is gone):
            // the copy still counts as failed rather than vanishing from the result.
            runCatching { Files.deleteIfExists(target) }
            if (e is InterruptedIOException || (e.message ?: "").contains("No such file or directory") ||
                (e is NoSuchFileException && e.file == source.toString())) {
                throw e
            }
            synchronized(job.failedFiles) {
                job.failedFiles.add(source)
            }
            return
        }
        if (info != null) {
            synchronized(info) {
                info.copiedCount++
            }
        }
        job.getCallback()?.onMediaCopied(photo, target)
    }

    /** Copies source to target in chunks, reporting progress; a cancel or an interrupt stops it. */
    internal fun copyBytes(job: FileJob, source: Path, target: Path, info: TransferInfo?, actionInfo: CopyActionInfo) {
        Files.newInputStream(source).use { input ->
            Files.newOutputStream(
                target, StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING,
                StandardOpenOption.WRITE
            ).use { output ->
                val buffer = ByteArray(BUFFER_SIZE)
                while (true) {
                    val count = input.read(buffer)
                    if (count < 0) {
                        break
                    }
                    output.write(buffer, 0, count)
                    if (info != null) {
                        onBytesCopied(job, info, actionInfo, count, target)
                        if (info.canceled) {
                            throw InterruptedIOException()
                        }
                    }
                    checkInterrupted()
                }
            }
        }
    }

    internal fun onBytesCopied(job: FileJob, info: TransferInfo, actionInfo: CopyActionInfo, count: Int, target: Path) {
        val transferred: Long
        synchronized(info) {
            info.size += count
            transferred = info.size
            val now = System.currentTimeMillis()
            if (now - actionInfo.lastProgressMillis < info.intervalMillis && transferred < info.totalSize) {
                return
            }
            actionInfo.lastProgressMillis = now
        }
        job.getCallback()?.onFileJobProgress(transferred, info.totalSize, target)
    }
}
