/*
 * Shows a flat list of Media in photo grid cells, reusing MediaViewHolder.bindMedia with a fixed
 * 3-column layout and then replacing the backup icon it sets. The first row shows the in-progress
 * icon and spinner while backupStatus is BACKING_UP, and every other row shows the to-backup icon.
 * The adapter serves as its own CoroutineScope through MainScope, which runs on the main thread.
 */
package com.elnolix.app.album.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnolix.app.album.R
import com.elnolix.app.album.fragment.BackupListFragmentRef
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

class PhotoBackupsAdapter : BaseQuickAdapter<Media, RecyclerView.ViewHolder>(), CoroutineScope {

    var presenter: BackupListFragmentRef? = null
    /**
     * Always false, so rows bind with select mode off.
     */
    val enabled = false
    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
    private val fullSize by lazy { PhotoBackupsFullSize() }
    var backupStatus: BackupStatus? = BackupStatus.WAITING

    public override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: Media?
    ) {
        val mediaVh = holder as MediaViewHolder
        val context = holder.itemView.context
        if (context is Activity) {
            if (context.isFinishing || context.isDestroyed) {
                return
            }
        }
        item?.let {
            val size = fullSize
            // Binds with select mode off, 3 columns and again set to true; the backup icon that
            // bindMedia sets is overwritten below.
            mediaVh.bindMedia(enabled, it, 3, size, true)
            val backupStatusView = holder.itemView.findViewById<ImageView>(R.id.backup_status_view)
            val backingUpStatusView = holder.itemView.findViewById<CircularProgressIndicator>(R.id.backing_up_status_view)
            // The icon is always shown here, unlike the grouped grid, which hides it for backed-up
            // media.
            backupStatusView.visibility = View.VISIBLE
            // Only row 0 can show the spinner, and only while the list-wide status is BACKING_UP.
            if (position == 0 && backupStatus == BackupStatus.BACKING_UP) {
                backingUpStatusView.visibility = View.VISIBLE
                backupStatusView.setImageResource(R.drawable.app_album_icom_item_photo_backing)
            } else {
                backingUpStatusView.visibility = View.GONE
                backupStatusView.setImageResource(R.drawable.app_album_icom_item_photo_to_backup)
            }
            org.slf4j.helpers.c_2.e(backupStatusView, PhotoBackupClickHandler(this, it))
        }
    }

    /** Shows [list] in place of the rows shown: each load gives the list from its start. */
    fun updateData(list: List<Media>) {
        submitList(list)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MediaViewHolder) {
            // Releases the thumbnail load when the cell leaves the screen.
            holder.recycle()
        }
    }

    public override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val fileItemView = LayoutInflater.from(parent.context).inflate(R.layout.item_photo, parent, false)
        MediaViewHolder(fileItemView)
        return MediaViewHolder(fileItemView)
    }
}
