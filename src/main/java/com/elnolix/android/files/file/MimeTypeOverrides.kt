package com.elnolix.android.files.file

/** MIME types sent to other apps in place of a file's own type, so that text viewers accept scripts and data text. */
object MimeTypeOverrides {
    @JvmStatic
    val intentMimeTypes: Map<MimeType, MimeType> = mapOf(
        "application/javascript" to "text/javascript",
        "application/ecmascript" to "text/ecmascript",
        "application/json" to "text/json",
        "application/x-sh" to "text/x-shellscript",
        "application/x-shellscript" to "text/x-shellscript",
        "application/xml" to "text/xml"
    ).entries.associate { MimeType(it.key) to MimeType(it.value) }
}
