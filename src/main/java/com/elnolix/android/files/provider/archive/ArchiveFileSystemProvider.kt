package com.elnolix.android.files.provider.archive

import java.nio.file.FileSystem
import java.nio.file.FileSystems
import java.nio.file.Path

/** Opens zip archives (zip, jar, apk) as file systems with the JDK's zip file system; one stays open per archive. */
object ArchiveFileSystemProvider {
    private val fileSystems = HashMap<Path, ArchiveFileSystem>()

    @JvmStatic
    @Synchronized
    fun getFileSystem(archiveFile: Path): ArchiveFileSystem =
        fileSystems.getOrPut(archiveFile.toAbsolutePath()) {
            ArchiveFileSystem(archiveFile, FileSystems.newFileSystem(archiveFile, null as ClassLoader?))
        }

    class ArchiveFileSystem(val archiveFile: Path, val fileSystem: FileSystem) {
        val rootDirectory: Path get() = fileSystem.getPath("/")
    }
}
