package com.elnolix.android.files.file

import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/** A listed file: its path, its attributes and the MIME type guessed from its name. */
class FileItem(val path: Path, val attributes: BasicFileAttributes, val mimeType: MimeType) {
    companion object {
        /** Reads the attributes of [path], following links; a broken link is described by the link itself. */
        @JvmStatic
        fun load(path: Path): FileItem {
            val attributes = try {
                Files.readAttributes(path, BasicFileAttributes::class.java)
            } catch (e: java.io.IOException) {
                Files.readAttributes(path, BasicFileAttributes::class.java, LinkOption.NOFOLLOW_LINKS)
            }
            return FileItem(path, attributes, if (attributes.isDirectory) MimeType.DIRECTORY else MimeType.forPath(path))
        }
    }
}
