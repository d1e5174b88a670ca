package com.elnolix.android.files.coil

import android.view.View
import com.elnolix.android.files.provider.common.ByteString
import com.elnolix.android.files.provider.common.ByteStringListPath
import java.nio.file.Files
import java.nio.file.LinkOption
import java.nio.file.Path
import java.nio.file.attribute.BasicFileAttributes

/** Where clicks would be reported to analytics (the app sends none), plus the file screens' path helpers. */
object ViewClickTracker {
    @JvmStatic
    fun trackClick(view: View?) {}

    @JvmStatic
    fun exists(path: Path, vararg options: LinkOption): Boolean = Files.exists(path, *options)

    @JvmStatic
    fun notExists(path: Path, vararg options: LinkOption): Boolean = Files.notExists(path, *options)

    /** Deletes the file (or empty directory); throws if it does not exist. */
    @JvmStatic
    fun delete(path: Path) = Files.delete(path)

    @JvmStatic
    fun isDirectory(path: Path, vararg options: LinkOption): Boolean = Files.isDirectory(path, *options)

    @JvmStatic
    fun readAttributes(path: Path, vararg options: LinkOption): BasicFileAttributes =
        Files.readAttributes(path, BasicFileAttributes::class.java, *options)

    /** Every path of the platform's file system is a list of byte-string names; this returns it as one. */
    @JvmStatic
    fun requireByteStringListPath(path: Path): ByteStringListPath = path

    @JvmStatic
    fun toByteString(text: String): ByteString = ByteString(text.toByteArray(Charsets.UTF_8))

    /** Resolves a relative path against directory, name by name, so it works across file systems. */
    @JvmStatic
    fun resolveRelative(directory: Path, relativePath: Path): Path {
        var result = directory
        for (name in relativePath) {
            result = result.resolve(name.toString())
        }
        return result
    }

    /** Whether [path] can be read (the drive's backup folder before it is walked). */
    @JvmStatic
    fun isAccessible(path: Path): Boolean = Files.isReadable(path)

    /** A hidden (dot) folder: the media walk skips it, like the phone's gallery does. */
    @JvmStatic
    fun isExcludedDirectory(path: Path): Boolean = path.fileName?.toString()?.startsWith(".") == true

    /** A hidden (dot) file: the media walk skips it. */
    @JvmStatic
    fun isExcludedFile(path: Path): Boolean = path.fileName?.toString()?.startsWith(".") == true

    /** The drive's copy of a phone file: [relativePath] (under the phone's storage) resolved in [backupDirectory]. */
    @JvmStatic
    fun fileItemFor(backupDirectory: Path, relativePath: Path): com.elnolix.android.files.file.FileItem =
        com.elnolix.android.files.file.FileItem.load(resolveRelative(backupDirectory, relativePath))
}
