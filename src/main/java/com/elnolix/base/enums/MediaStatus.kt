package com.elnolix.base.enums

/** Whether one phone media item is still to back up, being copied, or already on the drive. */
enum class MediaStatus {
    TO_BACKUP,
    BACKING_UP,
    BACKUPED
}
