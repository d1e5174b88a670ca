package com.elnolix.android.files.filejob

/** What a job's scan found: items seen, directories among them, files to copy and their bytes. */
class ScanInfo {
    @JvmField
    var totalSize: Long = 0

    @JvmField
    var fileCount: Int = 0

    @JvmField
    var itemCount: Int = 0

    @JvmField
    var directoryCount: Int = 0
}
