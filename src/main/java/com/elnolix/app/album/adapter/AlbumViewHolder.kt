/*
 * Abstract RecyclerView holder for one photo grid cell. It finds the selection, cover, image,
 * duration and backup views in the item layout. Its own MainScope serves as its coroutine context.
 * Subclasses supply bind, bindDetails and recycle. updateSelectState keeps the checkbox, cover and
 * shrink animation in step with select mode, and setThumbnailSize makes the views square to one
 * column width.
 */
package com.elnolix.app.album.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnolix.app.album.R
import com.elnolix.base.bean.Photo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

abstract class AlbumViewHolder(view: View) : RecyclerView.ViewHolder(view), CoroutineScope {

    /**
     * Each holder has a separate MainScope, so coroutines launched through the holder run on the
     * main dispatcher under this holder's job.
     */
    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    val selectStatus: CheckBox = view.findViewById(R.id.select_status_view)
    val coverView: View = view.findViewById(R.id.select_cover)
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val topLayerView: ImageView = view.findViewById(R.id.imageView_top_layer)
    val durationView: TextView = view.findViewById(R.id.duration)
    val backupStatusView: ImageView = view.findViewById(R.id.backup_status_view)
    val backingUpStatusView: CircularProgressIndicator = view.findViewById(R.id.backing_up_status_view)
    val groupByYearCover: View = view.findViewById(R.id.group_by_year_cover)
    var selectMode = false
    abstract fun bindDetails(
        selectMode: Boolean,
        photo: Photo,
        listener: PhotoActionListener?,
        spanCount: Int,
        fullSize: Int
    )

    abstract fun bind(photo: Photo, spanCount: Int)
    abstract fun recycle()
    fun updateSelectState(selectMode: Boolean, item: Photo, skipAnimation: Boolean) {
        val visibility = if (selectMode) View.VISIBLE else View.GONE
        coverView.visibility = visibility
        // A cell counts as checked only in select mode, so leaving select mode unchecks it even if
        // the item still reports selected.
        val selected = selectMode && item.isSelected()
        selectStatus.isChecked = selected
        // Resetting to full size first makes a checked cell animate from 1 to 0.75 on every call,
        // rather than start from a scale left by earlier use.
        imageView.scaleX = 1F
        imageView.scaleY = 1F
        // A checked thumbnail shrinks slightly
        val scale = if (selectStatus.isChecked) 0.75F else 1F
        imageView.animate()
            .setDuration(100L)
            .scaleX(scale)
            .scaleY(scale)
            .start()
        // Unless skipped, the item's flag is overwritten with the shown state, so selectMode false
        // stores false.
        if (!skipAnimation) {
            item.setIsSelected(selectMode && item.isSelected())
        }
    }

    // Sizes the thumbnail views to one column of the given total width
    fun setThumbnailSize(columns: Int, width: Int) {
        // Integer division drops the remainder, e.g. 1080 / 4 = 270 px; columns of 0 throws
        // ArithmeticException.
        val size = width / columns
        // Each cast requires the view's layout params to be MarginLayoutParams.
        imageView.layoutParams = (imageView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = size
            height = size
        }

        // The top layer takes only the column width and keeps its height from the layout.
        topLayerView.layoutParams = (topLayerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = size
        }
        coverView.layoutParams = (coverView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = size
            height = size
        }
        groupByYearCover.layoutParams = (groupByYearCover.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.width = size
            height = size
        }
    }
}
