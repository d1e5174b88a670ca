package com.elnolix.android.files.filelist

import com.elnolix.android.files.file.FileItem
import java.nio.file.Path

/** A set of file items keyed by path, so a re-listed item is the same member; insertion order is kept. */
class FileItemSet : AbstractMutableSet<FileItem>() {
    private val items = LinkedHashMap<Path, FileItem>()

    override val size: Int get() = items.size

    override fun add(element: FileItem): Boolean = items.put(element.path, element) == null

    override fun contains(element: FileItem): Boolean = items.containsKey(element.path)

    override fun remove(element: FileItem): Boolean = items.remove(element.path) != null

    override fun clear() = items.clear()

    override fun iterator(): MutableIterator<FileItem> = items.values.iterator()
}
