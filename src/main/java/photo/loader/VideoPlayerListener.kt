package photo.loader

import com.elnolix.base.media.imageviewer.ViewerItemListener
import com.google.android.exoplayer2.Player

/**
 * Hears a video page's player. [kind] 0 (the loader's): when the video plays to its end the
 * viewer's bars come back, so the user can go on.
 */
class VideoPlayerListener(private val callback: ViewerItemListener, private val kind: Int) : Player.Listener {
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (kind == 0 && playbackState == Player.STATE_ENDED) callback.showBars()
    }
}
