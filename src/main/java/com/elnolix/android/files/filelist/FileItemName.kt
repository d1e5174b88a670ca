/** The name a file item shows: the last element of its path. */
package com.elnolix.android.files.filelist

import com.elnolix.android.files.file.FileItem

/** The file name of the item's path, or the whole path for a root, which has no file name. */
val FileItem.name: String
    get() = (path.fileName ?: path).toString()
