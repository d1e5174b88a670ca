package events

/** EventBus event carrying one batch of media copied to the drive, flushed about once a second by the backup's consumer. */
class ConsumedPhotosEvent(val photos: List<*>)
