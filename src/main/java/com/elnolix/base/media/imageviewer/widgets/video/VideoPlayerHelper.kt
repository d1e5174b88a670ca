package com.elnolix.base.media.imageviewer.widgets.video

import com.google.android.exoplayer2.ExoPlayer

/** The player behind each video view. */
object VideoPlayerHelper {
    @JvmStatic
    fun getPlayer(view: ExoVideoView2): ExoPlayer? = view.player
}
