/*
 * When invoked, walks the file tree under src with a PathListVisitor built from src, paths and 1,
 * then returns src unchanged.
 */
package com.elnolix.app.filemanager.fragment

import com.elnolix.android.files.provider.common.PathListVisitor
import java.nio.file.Files
import java.nio.file.Path

internal class StartBackupCopy(
    private val src: Path,
    private val paths: List<Path>
) : () -> Path {

    override fun invoke(): Path {
        Files.walkFileTree(src, PathListVisitor(src, paths, 1))
        return src
    }
}
