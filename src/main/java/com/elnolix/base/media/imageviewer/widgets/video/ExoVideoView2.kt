package com.elnolix.base.media.imageviewer.widgets.video

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.TextureView
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import java.io.File

/**
 * A video page's surface with its own ExoPlayer: [prepare] loads the file (paused); the view shows
 * itself once the video plays. The player is released when the view leaves the window and made again when it returns.
 */
class ExoVideoView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {
    var player: ExoPlayer? = null
        private set

    private var path: String? = null

    fun prepare(path: String) {
        this.path = path
        val exoPlayer = player ?: ExoPlayer.Builder(context).build().also {
            it.setVideoTextureView(this)
            it.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) visibility = View.VISIBLE
                }
            })
            player = it
        }
        exoPlayer.setMediaItem(MediaItem.fromUri(Uri.fromFile(File(path))))
        exoPlayer.playWhenReady = false
        exoPlayer.prepare()
    }

    fun release() {
        player?.release()
        player = null
    }

    /** A page scrolled back into view gets its player again. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (player == null) path?.let { prepare(it) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }
}
