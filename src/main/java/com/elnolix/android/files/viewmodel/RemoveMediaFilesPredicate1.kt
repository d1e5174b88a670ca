/*
 * Tests whether a file item is in the given hash set, so it can serve as a removal predicate.
 */
package com.elnolix.android.files.viewmodel

import com.elnolix.android.files.file.FileItem

private class RemoveMediaFilesPredicate1(val dataToRemove: HashSet<FileItem>) :
    Function1<FileItem, Boolean> {

    override fun invoke(it: FileItem): Boolean {
        return dataToRemove.contains(it)
    }
}
