package com.elnolix.android.files.filejob

import app.support2.AppUtils
import com.elnolix.base.backup.R
import com.tencent.mars.xlog.Log
import java.io.File
import java.io.IOException
import java.io.InterruptedIOException
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.SimpleFileVisitor
import java.nio.file.attribute.BasicFileAttributes

/**
 * Backs up files and folders into targetDir, each under its path below its own parent folder. Only
 * files missing from targetDir or changed since are copied. Ends with onFileJobComplete or with
 * onFileJobFail: 2 no space, 3 no changed file, 4 source gone, 5 destination gone, 6 integrity check
 * failed (the mismatched targets first), 7 nothing to copy, 100 other (the failed sources last).
 */
class CopyFolderJob(
    val paths: List<Path>,
    val targetDir: Path,
    callback: FileJobCallback?,
    private val checkIntegrity: Boolean = false,
) : FileJob() {

    @Volatile
    private var callback: FileJobCallback? = callback

    @Volatile
    private var info: TransferInfo? = null

    private val failedFiles = ArrayList<Path>()

    override fun getCallback(): FileJobCallback? = callback

    override fun releaseCallback() {
        callback = null
    }

    /** The worker stops at its next interruption check; FileJobService interrupts it. */
    override fun cancel(info: TransferInfo?) {
        (info ?: this.info)?.canceled = true
        service.notifier.cancel(id)
    }

    override fun copyFiles() {
        callback?.onScanStart()
        val scanTitle = R.plurals.file_job_copy_scan_notification_title_format
        val scan = ScanInfo()
        val pending = ArrayList<Pair<Path, Path>>()
        var sourceFileCount = 0
        try {
            for (path in paths) {
                val base = path.parent
                Files.walkFileTree(path, object : SimpleFileVisitor<Path>() {
                    override fun preVisitDirectory(dir: Path, attrs: BasicFileAttributes): FileVisitResult {
                        FileJobs.onScanProgress(this@CopyFolderJob, dir, attrs, scan, scanTitle)
                        FileJobs.checkInterrupted()
                        return FileVisitResult.CONTINUE
                    }

                    override fun visitFile(file: Path, attrs: BasicFileAttributes): FileVisitResult {
                        FileJobs.onScanProgress(this@CopyFolderJob, file, attrs, scan, scanTitle)
                        FileJobs.checkInterrupted()
                        if (!attrs.isRegularFile) {
                            return FileVisitResult.CONTINUE
                        }
                        sourceFileCount++
                        val target = targetDir.resolve(base.relativize(file).toString())
                        if (isChanged(file, attrs, target)) {
                            pending.add(file to target)
                            scan.fileCount++
                            scan.totalSize += attrs.size()
                        }
                        return FileVisitResult.CONTINUE
                    }
                })
            }
        } catch (e: InterruptedIOException) {
            throw e
        } catch (e: IOException) {
            Log.e(TAG, "scan fail: ${e.stackTraceToString()}")
            postResult(disconnectCode() ?: 100, null)
            return
        }
        FileJobs.onScanComplete(this, scan, scanTitle)
        val transfer = TransferInfo(scan, targetDir, 500L)
        info = transfer
        if (sourceFileCount == 0) {
            postResult(7, transfer)
            return
        }
        if (pending.isEmpty()) {
            postResult(3, transfer)
            return
        }
        callback?.onFileJobStart(scan.fileCount, scan.totalSize)
        if (freeSpace(targetDir) < scan.totalSize) {
            postResult(2, transfer)
            return
        }

        val actionInfo = CopyActionInfo()
        val copied = ArrayList<Pair<Path, Path>>()
        for ((source, target) in pending) {
            FileJobs.checkInterrupted()
            try {
                copyFile(source, target, transfer, actionInfo)
                copied.add(source to target)
                synchronized(transfer) {
                    transfer.copiedCount++
                }
            } catch (e: InterruptedIOException) {
                // A cancel keeps only the files already copied: the one being written goes.
                runCatching { Files.deleteIfExists(target) }
                throw e
            } catch (e: IOException) {
                Log.e(TAG, "copy fail: $source ${e.message}")
                Files.deleteIfExists(target)
                disconnectCode()?.let {
                    postResult(it, transfer, emptyList(), failedFiles)
                    return
                }
                failedFiles.add(source)
            }
        }

        if (checkIntegrity && copied.isNotEmpty()) {
            (callback as? FileJobListener)?.onMD5Check(copied.first().second.fileName.toString())
            val mismatched = copied.filter { (source, target) ->
                FileJobs.checkInterrupted()
                !AppUtils.haveSameContent(source, target)
            }.map { it.second }
            if (mismatched.isNotEmpty()) {
                postResult(6, transfer, mismatched, failedFiles)
                return
            }
        }
        if (failedFiles.isNotEmpty()) {
            postResult(100, transfer, emptyList(), failedFiles)
            return
        }
        callback?.onFileJobComplete(transfer)
        releaseCallback()
    }

    /** A target that is missing, of another size or older than its source is copied again. */
    private fun isChanged(source: Path, attrs: BasicFileAttributes, target: Path): Boolean {
        if (!Files.exists(target)) {
            return true
        }
        return Files.size(target) != attrs.size() ||
            Files.getLastModifiedTime(target).toMillis() < attrs.lastModifiedTime().toMillis()
    }

    /** 4 when the source's volume is gone, 5 when the destination's is, else null. */
    private fun disconnectCode(): Int? = when {
        paths.isNotEmpty() && !Files.exists(paths.first().parent) -> 4
        !Files.exists(targetDir.parent ?: targetDir) -> 5
        else -> null
    }

    private fun copyFile(source: Path, target: Path, transfer: TransferInfo, actionInfo: CopyActionInfo) {
        Files.createDirectories(target.parent)
        FileJobs.copyBytes(this, source, target, transfer, actionInfo)
        // The copy keeps the source's time, so the next backup sees it as unchanged.
        Files.setLastModifiedTime(target, Files.getLastModifiedTime(source))
    }

    companion object {
        private const val TAG = "CopyFolderJob"

        /** Usable bytes on the volume of path, read from its nearest existing folder. */
        @JvmStatic
        fun freeSpace(path: Path): Long {
            var dir: Path? = path
            while (dir != null && !Files.exists(dir)) {
                dir = dir.parent
            }
            return dir?.let { File(it.toString()).usableSpace } ?: 0L
        }
    }
}
