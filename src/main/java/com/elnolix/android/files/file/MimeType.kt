package com.elnolix.android.files.file

import mime.MimeTypes
import java.nio.file.Path

/** A MIME type string such as "image/png", as an inline value so it costs no object. */
@JvmInline
value class MimeType(val value: String) {
    /** Whether this type accepts [mimeType]; a subtype of * accepts the whole top-level type, and a type of * anything. */
    fun match(mimeType: MimeType): Boolean {
        if (this == mimeType || value == "*/*") return true
        val type = value.substringBefore('/')
        return value.substringAfter('/') == "*" && mimeType.value.substringBefore('/') == type
    }

    companion object {
        val DIRECTORY = MimeType("inode/directory")
        val GENERIC = MimeType("application/octet-stream")

        /** Guesses the type from the file name's extension, first as written, then in lower case. */
        @JvmStatic
        fun forPath(path: Path): MimeType {
            val name = path.fileName?.toString() ?: return GENERIC
            if (!name.contains('.')) return GENERIC
            val extension = name.substringAfterLast('.')
            val type = (MimeTypes.mimeTypesByExtension[extension]
                ?: MimeTypes.mimeTypesByExtension[extension.lowercase()]) as String?
            return if (type != null) MimeType(type) else GENERIC
        }
    }
}
