/*
 * Copies the image and video files behind a list of photos into targetDir in two phases: a scan,
 * then a parallel copy. Progress and the outcome go out through the FileJobs helpers, the callback
 * and postResult. copyFiles first walks every entry to total the file count and size. It then
 * submits one copyPhotoToDir task per entry to a cached thread pool and waits on a latch until all
 * of them have finished. Each task puts its file either under a numbered sibling name, when the
 * source already lies in targetDir, or at its path relative to external storage, mirrored under
 * targetDir. Failed source paths collect in failedFiles, which the worker threads share under its
 * own lock, and they decide which result is reported at the end.
 */
package com.elnolix.android.files.filejob

import android.os.Environment
import android.webkit.MimeTypeMap
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.provider.common.ByteStringBuilder
import com.elnolix.android.files.provider.common.ByteStringListPath
import com.elnolix.android.files.provider.common.fileNameByteString
import com.elnolix.android.files.provider.common.resolveSibling
import com.elnolix.base.backup.R
import com.elnolix.base.bean.Photo
import com.elnolix.kernel.util.ToastUtilsKt
import com.tencent.mars.xlog.Log
import filename.FileNames
import namecheck.FileNameCheck
import naming.NumberedName
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.nio.file.LinkOption
import java.nio.file.Path

class CopyFileJob(
    val photos: List<Photo?>,
    val targetDir: Path,
    callback: FileJobCallback?,
) : FileJob() {

    /**
     * Kept mutable so it can be dropped after a full success or by releaseCallback, after which no
     * more events reach it.
     */
    private var callback: FileJobCallback? = callback

    /**
     * True only between the start and the end of the scan phase in copyFiles.
     */
    var scanning = false

    /**
     * Set only once the scan finds a non-zero total size, so transferInfo returns null until then.
     */
    var result: TransferInfo? = null

    /**
     * Filled from worker threads, so every add goes through synchronized(failedFiles).
     */
    val failedFiles = ArrayList<Path>()

    /**
     * Created on first use, and both cancel and the end of copyFiles shut it down; the executor
     * rejects any task submitted after that.
     */
    private val executorService: ExecutorService by lazy { Executors.newCachedThreadPool() }

    override fun getCallback(): FileJobCallback? {
        return callback
    }

    override fun cancel(info: TransferInfo?) {
        // shutdownNow interrupts running copy tasks and drops queued ones; canceled is then marked
        // on the given info and the notification for this job id is removed.
        executorService.shutdownNow()
        info?.canceled = true
        service.notifier.cancel(id)
    }

    override fun copyFiles() {
        Log.d("CopyFileJob", "所有文件扫描开始")
        scanning = true
        callback?.onScanStart()
        val startTime = System.currentTimeMillis()
        val scanTitle = R.plurals.file_job_copy_scan_notification_title_format
        val info = ScanInfo()
        // Step 1: scan the selected paths.
        for (photo in photos) {
            // Null entries and entries without a path are skipped.
            val path: Path = java.nio.file.FileSystems.getDefault().getPath(photo?.filePath() ?: continue)
            // Paths that do not exist add nothing to the totals.
            if (!ViewClickTracker.notExists(path)) {
                try {
                    val attributes = ViewClickTracker.readAttributes(path)
                    FileJobs.onScanProgress(this, path, attributes, info, scanTitle)
                    val size = attributes.size()
                    // Directories are neither sized nor counted; only non-directory entries add to
                    // totalSize and fileCount.
                    if (!ViewClickTracker.isDirectory(path)) {
                        info.totalSize += size
                    }
                    if (!ViewClickTracker.isDirectory(path)) {
                        info.fileCount++
                    }
                    FileJobs.checkInterrupted()
                } catch (e: Exception) {
                    // A file that vanishes between the existence check and reading its attributes
                    // is ignored; any other error is rethrown out of copyFiles.
                    if (!e.message.orEmpty().contains("No such file or directory")) {
                        throw e
                    }
                }
            }
        }
        FileJobs.onScanComplete(this, info, scanTitle)
        scanning = false
        // With nothing to copy, the result is posted without a target directory and no copy task
        // runs.
        if (info.totalSize == 0L) {
            postResult(7, TransferInfo(info, null, 50L))
            return
        }
        Log.i("CopyFileJob", "scanCost: ${System.currentTimeMillis() - startTime}")
        Log.i("CopyFileJob", "freeSpace: ${File(targetDir.toString()).freeSpace}, incrementSize: ${info.totalSize}")
        callback?.onFileJobStart(info.fileCount, info.totalSize)

        result = TransferInfo(info, targetDir, 1000L)
        val actionInfo = CopyActionInfo()

        if (photos.isEmpty()) {
            ToastUtilsKt.showToastResource(R.string.file_not_exists)
            return
        }
        // There is one count per entry, and null entries and failed copies still count down, so await returns once
        // every submitted task has finished. A copy that throws counts as failed, as copyPhoto counts an I/O error.
        val latch = CountDownLatch(photos.size)
        try {
            for (photo in photos) {
                executorService.submit(Runnable {
                    try { photo?.let { copyPhotoToDir(it, result, actionInfo) } } catch (e: Exception) {
                        photo?.filePath()?.let { synchronized(failedFiles) { failedFiles.add(Paths.get(it)) } }
                    } finally { latch.countDown() }
                })
            }
            latch.await()
            Log.d("CopyFileJob", "所有文件已复制完毕，继续执行主线程的代码")
        } finally {
            // Plain shutdown is enough because every task has already finished; it only releases
            // the threads, and it runs even when await is interrupted.
            executorService.shutdown()
        }

        val result = this.result
        // Copies were attempted but none succeeded, so code 7 is posted, as for an empty scan.
        if (result != null && result.copiedCount == 0L) {
            postResult(7, result)
            return
        }
        // On a full success the callback gets the result once and is then cleared; any failure
        // posts code 8 with the failed paths instead.
        if (failedFiles.isEmpty()) {
            callback?.onFileJobComplete(this.result)
            callback = null
        } else {
            postResult(8, this.result, failedFiles = failedFiles)
        }
    }

    override fun releaseCallback() {
        callback = null
    }

    override fun transferInfo(): TransferInfo? = result

    fun copyPhotoToDir(photo: Photo, info: TransferInfo?, actionInfo: CopyActionInfo) {
        val fileSystem = java.nio.file.FileSystems.getDefault()
        // The extension is taken after the last dot of the file name and lowercased, so "A.JPG" is
        // looked up like "a.jpg". A name without a dot gives an empty extension, no MIME type, and
        // the file is returned from without a copy and without being counted as failed.
        val name = fileSystem.getPath(photo.filePath()).toFile().name
        val extension = name.substringAfterLast('.', "").lowercase()
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        //仅处理图片视频文件
        if (mimeType != null && mimeType.startsWith("image/") || mimeType != null && mimeType.startsWith("video/")) {
            var path: Path = fileSystem.getPath(photo.filePath())
            // The file is being copied into its own folder, so rather than overwriting, a free
            // name of the form "name (n)" is chosen beside the source.
            if (path.parent == targetDir) {
                ViewClickTracker.requireByteStringListPath(path)
                val byteStringPath = path as ByteStringListPath
                val fileName = byteStringPath.fileNameByteString!!
                // Directories use their whole name; for files only the base name before the
                // extension is numbered, so the extension stays at the end.
                val length = if (ViewClickTracker.isDirectory(path)) {
                    fileName.length
                } else {
                    FileNameCheck.check(fileName)
                    FileNames.getBaseName(fileName).length
                }
                // Split a name like "name (n)" into the part before " (", the number and the rest.
                val last = length - 1
                var split: NumberedName? = null
                if (last >= 0 && fileName[last] == ')'.code.toByte()) {
                    var index = length - 2
                    val digitsEnd = index
                    while (index >= 0) {
                        val b = fileName[index]
                        if (b < '0'.code.toByte() || b > '9'.code.toByte()) {
                            break
                        }
                        index--
                    }
                    // At least one digit was found between the closing ')' and the byte before the
                    // digits.
                    if (index != digitsEnd) {
                        val number = fileName.substring(index + 1, last).toString().toIntOrNull()
                        // A match needs " (" right before the digits and at least one byte before
                        // that space. So " (2)" (the space lands at index 0) and "(2)" (no byte
                        // before '(') are not treated as numbered.
                        if (number != null && index >= 0 && fileName[index] == '('.code.toByte()
                            && --index >= 0 && fileName[index] == ' '.code.toByte() && index != 0
                        ) {
                            split = NumberedName(index, length, number, 2)
                        }
                    }
                }
                // A name without the pattern counts as number 0, so "a.jpg" first tries "a
                // (1).jpg".
                val numberedName = split ?: NumberedName(length, length, 0, 2)
                // Take the first free sibling name with a higher number.
                var number = numberedName.number + 1
                // Each try rebuilds the name and stops at the first sibling that does not exist,
                // not following links. For "a.jpg" with "a (1).jpg" taken, the path becomes "a
                // (2).jpg"; the positive check ends the loop if the counter overflows.
                while (number > 0) {
                    val builder = ByteStringBuilder(fileName.substring(0, numberedName.prefixEnd))
                    builder.append(ViewClickTracker.toByteString(" ($number)"))
                    builder.append(fileName.substring(numberedName.suffixStart))
                    val sibling = byteStringPath.resolveSibling(builder.toByteString())
                    if (!ViewClickTracker.exists(sibling, LinkOption.NOFOLLOW_LINKS)) {
                        path = sibling
                        break
                    }
                    number++
                }
            } else {
                // Any other source keeps its layout relative to external storage, so
                // "<external>/DCIM/a.jpg" goes to targetDir/DCIM/a.jpg, with missing folders
                // created first.
                val relativePath = fileSystem.getPath(Environment.getExternalStorageDirectory().absolutePath)
                    .relativize(path)
                path = ViewClickTracker.resolveRelative(targetDir, relativePath)
                try {
                    if (!ViewClickTracker.exists(path.parent)) {
                        Files.createDirectories(Paths.get(path.parent.toString()))
                    }
                } catch (e: Exception) {
                    Log.e("CopyFileJob", "createDirectories fail: ${e.stackTraceToString()}")
                    // If the folder cannot be created, the copy still goes to its place under
                    // targetDir, fails there and counts as failed.
                }
            }

            try {
                FileJobs.copyPhoto(this, photo, path, info, actionInfo)
                FileJobs.checkInterrupted()
            } catch (e: Exception) {
                // A source that disappeared before copying is skipped silently; other errors reach
                // the task's catch in copyFiles, which records the file as failed.
                if (!(e.message ?: "").contains("No such file or directory")) {
                    throw e
                }
            }
        }
    }
}
