package com.elnolix.app.media.business;

/**
 * State of one video item: attachPending is set while the item waits for its player to be put
 * on its control view, and cleared by PlayerAttachObserver once that is done.
 */
public final class VideoItemController {
    public boolean attachPending;
}
