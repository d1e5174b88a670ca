package binder

import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.filelist.FileItemSet
import com.elnolix.android.files.filelist.PickOptions

/** What a file row's click needs from the list that binds it: the selection, the list's listener, the pick options and which items may be picked. */
interface FileItemBinder {
    val selectedFiles: FileItemSet
    val listener: Any?
    val pickOptions: PickOptions?
    fun isSelectable(item: FileItem): Boolean
}
