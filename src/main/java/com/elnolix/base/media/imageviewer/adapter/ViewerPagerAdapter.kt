package com.elnolix.base.media.imageviewer.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.R
import com.elnolix.base.media.imageviewer.ViewerItemListener
import com.elnolix.base.media.imageviewer.utils.EnterTransition
import com.elnolix.base.media.imageviewer.utils.ViewerSwipeUtils
import com.elnolix.base.media.imageviewer.widgets.PhotoView2
import com.elnolix.base.media.imageviewer.widgets.SubsamplingScaleImageView2
import com.elnolix.base.media.imageviewer.widgets.video.ExoVideoView2
import com.elnolix.base.media.imageviewer.widgets.video.VideoPlayerHelper
import com.google.android.exoplayer2.ui.PlayerControlView
import org.slf4j.helpers.c_2

/**
 * The viewer's pages: a still photo in a [SubsamplingScaleImageView2], an animated one (GIF, WebP)
 * in a [PhotoView2], a video ([Photo.itemType] 1) as its first frame with the player's controls.
 * Each page carries its photo's key and its holder as tags, so the viewer finds the page of a
 * photo. A tap toggles the bars ([controls]), a vertical drag swipes the viewer closed; the page of
 * [initKey] enters with the opening transition.
 */
class ViewerPagerAdapter(private val initKey: Long, private val controls: View) :
    PagingDataAdapter<Photo, RecyclerView.ViewHolder>(DIFF) {
    var listener: ViewerItemListener? = null
    private var entered = false

    override fun getItemViewType(position: Int): Int {
        val photo = peek(position) ?: return TYPE_SUBSAMPLING
        return when {
            photo.itemType() == 1 -> TYPE_VIDEO
            (photo.filePath() ?: "").lowercase().let { it.endsWith(".gif") || it.endsWith(".webp") } -> TYPE_PHOTO
            else -> TYPE_SUBSAMPLING
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_VIDEO -> LayoutInflater.from(parent.context).inflate(R.layout.item_viewer_video, parent, false)
            TYPE_PHOTO -> PhotoView2(parent.context)
            else -> SubsamplingScaleImageView2(parent.context)
        }
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val holder = object : RecyclerView.ViewHolder(view) {}
        view.setOnClickListener { listener?.toggleBars() }
        ViewerSwipeUtils.attach(view, holder) { listener }
        if (viewType == TYPE_VIDEO) {
            val play = view.findViewById<View>(R.id.exo_play)
            val pause = view.findViewById<View>(R.id.exo_pause)
            val player = { VideoPlayerHelper.getPlayer(view.findViewById<ExoVideoView2>(R.id.videoView)) }
            play.setOnClickListener {
                player()?.play()
                play.visibility = View.GONE
                pause.visibility = View.VISIBLE
            }
            pause.setOnClickListener {
                player()?.pause()
                pause.visibility = View.GONE
                play.visibility = View.VISIBLE
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photo = getItem(position) ?: return
        val view = holder.itemView
        view.setTag(R.id.viewer_adapter_item_key, photo.id())
        view.setTag(R.id.viewer_adapter_item_holder, holder)
        val loader = c_2.d
        when (view) {
            is SubsamplingScaleImageView2 -> loader?.loadSubsampling(view, photo, holder)
            is PhotoView2 -> loader?.loadImage(view, photo, holder)
            else -> {
                val videoView = view.findViewById<ExoVideoView2>(R.id.videoView)
                listener?.let { loader?.loadVideo(videoView, photo, holder, it) }
                view.findViewById<PlayerControlView>(R.id.playerControlView)?.player = VideoPlayerHelper.getPlayer(videoView)
            }
        }
        if (!entered && photo.id() == initKey) {
            entered = true
            EnterTransition.start(view)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.findViewById<ExoVideoView2>(R.id.videoView)?.release()
    }

    companion object {
        const val TYPE_SUBSAMPLING = 0
        const val TYPE_VIDEO = 1
        const val TYPE_PHOTO = 2

        private val DIFF = object : DiffUtil.ItemCallback<Photo>() {
            override fun areItemsTheSame(oldItem: Photo, newItem: Photo) = oldItem.id() == newItem.id()

            override fun areContentsTheSame(oldItem: Photo, newItem: Photo) = oldItem.extra() == newItem.extra()
        }
    }
}
