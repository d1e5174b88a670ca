package com.elnolix.android.files.file

import android.net.Uri
import com.elnolix.base.bean.Photo
import com.elnolix.base.enums.MediaStatus
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/**
 * A listed file: its path, its attributes and the MIME type guessed from its name. The album shows
 * the files on the drive as photos, so it is also a Photo (never album media, no backup status).
 */
class FileItem(val path: Path, val attributes: BasicFileAttributes, val mimeType: MimeType) : Photo {
    /** Selection in the album's multi-select mode. */
    @Transient
    private var selected = false

    /**
     * The last modified time in milliseconds, times 1000, plus the path's hash modulo 1000: a newer
     * file has the larger id, so ordering by id descending is the walk's newest first (the drive
     * tab merges backed-up files so), and two files written in the same millisecond still differ.
     */
    override fun id(): Long = attributes.lastModifiedTime().toMillis() * 1000 + Math.floorMod(path.toString().hashCode(), 1000)

    override fun mediaUri(): Uri? = Uri.parse(path.toUri().toString())

    /** Last modified time in milliseconds, the time the album groups and sorts by. */
    override fun sortTime(): Long = attributes.lastModifiedTime().toMillis()

    /** Changes when the file does, so a list diff rebinds a rewritten file. */
    override fun extra(): Any = attributes.lastModifiedTime().toMillis()

    override fun isSelected(): Boolean = selected

    override fun setIsSelected(select: Boolean) {
        selected = select
    }

    override fun isAlbumMedia(): Boolean = false

    /** Files on the drive carry no backup status, so this changes nothing. */
    override fun mediaStatus(mediaStatus: MediaStatus) {}

    /** 1 for a video, 0 otherwise, as for Media. */
    override fun itemType(): Int = if (mimeType.isVideo()) 1 else 0

    override fun filePath(): String = path.toString()

    /** When the file was last written; the drive list sorts by it. */
    val lastModifiedTime: java.nio.file.attribute.FileTime get() = attributes.lastModifiedTime()

    /** The MIME type's text, for Java callers (MimeType is a value class). */
    val mimeTypeName: String get() = mimeType.value

    /** A dot file, which the drive list leaves out. */
    val isHidden: Boolean get() = path.fileName?.toString()?.startsWith(".") == true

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
