package com.elnolix.android.files.file

/** Checks on a MIME type that decide how the file list opens a file. */
object MimeTypeChecks {
    @JvmStatic
    fun isApk(mimeType: MimeType): Boolean = mimeType.value == "application/vnd.android.package-archive"

    /** Images, videos and audio. */
    @JvmStatic
    fun isMedia(mimeType: MimeType): Boolean {
        val type = mimeType.value.substringBefore('/')
        return type == "image" || type == "video" || type == "audio"
    }
}
