package com.elnolix.android.files.coil

import java.nio.file.Files
import java.nio.file.Path

/** Checks on the drive's backup folder, as the phone list's compare step asks them. */
object PathUtils {

    /** Whether the backup folder exists as a folder the mirrored dated tree can be looked up under. */
    @JvmStatic
    fun isSupportYearDay(path: Path): Boolean = Files.isDirectory(path)

    /** Whether nothing can be written under the folder. */
    @JvmStatic
    fun isReadOnly(path: Path): Boolean = !Files.isWritable(path)

    /** [relative] (possibly from another file system) looked up under [base]. */
    @JvmStatic
    fun resolvePath(base: Path, relative: Path): Path = base.resolve(relative.toString())
}
