package backup

import com.elnolix.base.bean.Photo

/** EventBus event posted (at most every 500 ms) when a media item has been copied to the backup drive. */
class MediaBackupEvent(val photo: Photo)
