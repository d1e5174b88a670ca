package com.elnolix.android.files.filejob

import java.nio.file.Path

/**
 * The running totals of a copy into targetDir: files and bytes copied out of what the scan found.
 * Progress is reported at most once per intervalMillis.
 */
class TransferInfo(val scanInfo: ScanInfo, val targetDir: Path?, val intervalMillis: Long) {
    @JvmField
    @Volatile
    var canceled: Boolean = false

    /** Files copied so far. */
    @JvmField
    var copiedCount: Long = 0

    /** Bytes copied so far. */
    @JvmField
    var size: Long = 0

    /** Files the scan found to copy. */
    @JvmField
    val fileCount: Int = scanInfo.fileCount

    /** Bytes the scan found to copy. */
    @JvmField
    val totalSize: Long = scanInfo.totalSize
}
