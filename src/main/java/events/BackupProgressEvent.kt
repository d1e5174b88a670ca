package events

import com.elnolix.base.bean.Photo

/** EventBus event posted (at most every 500 ms) when the backup job starts copying a media item. */
class BackupProgressEvent(val photo: Photo)
