package albumevent

import com.elnolix.base.bean.Photo

/** EventBus event posted after phone media were deleted from MediaStore, so the album lists drop them. */
class MediaDeletedEvent(val medias: List<Photo>)
