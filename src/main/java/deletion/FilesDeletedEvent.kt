package deletion

import com.elnolix.android.files.file.FileItem

/** EventBus event posted after files were deleted from the backup drive, so the drive lists drop them. */
class FilesDeletedEvent(val files: List<FileItem>) {
    /** The drive list reads the deleted files under this name. */
    val items: List<FileItem> get() = files
}
