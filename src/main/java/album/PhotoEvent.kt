package album

import com.elnolix.base.bean.Photo

/** Posted on the EventBus when a photo's state (backup, save) changed, so the viewer rebinds its page and bar. */
class PhotoEvent(val photo: Photo)
