package deletion

/** EventBus event posted after files were deleted from the backup drive, so the drive lists drop them. */
class FilesDeletedEvent(val files: List<*>)
