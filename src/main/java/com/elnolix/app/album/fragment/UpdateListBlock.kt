/*
 * Passes the grouped data straight to the block; it suspends nowhere itself.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.bean.PhotoGroup

suspend fun updateListBlock(
    block: (List<PhotoGroup<FileItem>>?) -> Unit,
    groupedData: List<PhotoGroup<FileItem>>?
) {
    block(groupedData)
}
