package com.elnolix.android.files.provider.common;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.List;

/** A file-tree walk that adds to paths every entry up to depth levels below root; deeper entries stay inside their folder. */
public final class PathListVisitor extends SimpleFileVisitor<Path> {
    private final Path root;
    private final List<Path> paths;
    private final int depth;

    public PathListVisitor(Path root, List<Path> paths, int depth) {
        this.root = root;
        this.paths = paths;
        this.depth = depth;
    }

    @Override
    public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
        if (dir.equals(root)) {
            return FileVisitResult.CONTINUE;
        }
        if (root.relativize(dir).getNameCount() < depth) {
            return FileVisitResult.CONTINUE;
        }
        // A folder at the depth limit is listed whole; its content is not walked.
        paths.add(dir);
        return FileVisitResult.SKIP_SUBTREE;
    }

    @Override
    public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) {
        paths.add(file);
        return FileVisitResult.CONTINUE;
    }

    @Override
    public FileVisitResult visitFileFailed(Path file, IOException exc) {
        // An unreadable entry is left out rather than ending the walk.
        return FileVisitResult.CONTINUE;
    }
}
