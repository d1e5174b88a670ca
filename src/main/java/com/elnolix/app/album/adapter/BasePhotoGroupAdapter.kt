/*
 * Lays out date groups of photos as one flat RecyclerView list in which every group takes a date
 * header row followed by one row per photo. The position methods (counting, header lookup, photo
 * lookup and reverse lookup) walk the groups in order and add one header plus the group's photo
 * count per group, so all of them must agree on that layout. Full binds send header rows to
 * DateViewHolder and photo rows to the AlbumViewHolder a subclass builds in createPhotoViewHolder.
 * Payload binds only touch selection, select mode and backup state of photo rows. setPhotoSelected
 * stores the flag on the photo before it posts the selection payload that the bind then reads
 * back.
 */
package com.elnolix.app.album.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elnolix.app.album.R
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.bean.Photo
import com.tencent.mars.xlog.Log
import module.DraggableModule

/**
 * 相册适配器基类
 * 相册的列表是分组的，抽象相册适配器基类的目的是方便作列表的数据处理
 * 基类遍历分组处理相册的索引，然后在各个子类中作差异化的实现
 */
abstract class BasePhotoGroupAdapter : BaseQuickAdapter<PhotoGroup<*>, RecyclerView.ViewHolder>(), DraggableModule {

    // 列数
    var spanCount = 3
    // 选择模式
    var selectMode = false
    // The list pages hand the column count over under this name.
    var displayType: Int by this::spanCount
    // The date groups shown.
    val groups: List<PhotoGroup<*>> get() = items
    // 相册的大小
    private val fullSize by lazy { BasePhotoGroupFullSize() }
    // 监听器
    var listener: PhotoActionListener? = null

    // 相册项计数
    fun countItems(): Int {
        // Each group adds its photos plus one header row; groups of 2 and 3 photos give 3 + 4 = 7
        // rows.
        return items.sumOf { photoGroup -> photoGroup.photos.size + 1 }
    }

    // 列表项数量包含每个分组的日期标题
    override fun getItemCount(items: List<PhotoGroup<*>>): Int {
        // The items argument is not used; the count comes from the adapter's own items so it
        // matches the other position methods.
        return countItems()
    }

    // 根据日期查寻标题的位置
    fun findHeaderPosition(date: String): Int {
        // position holds the row of the current group's header; skipping a group moves it by 1 +
        // its photo count, so with groups of 2 and 3 photos the second header sits at row 3.
        var position = 0
        items.forEach { photoGroup ->
           if (photoGroup.date == date) {
               return position
           } else {
               position += 1
               position += photoGroup.photos.size
           }
        }
        // An unknown date falls back to 0, which is also the first group's header row, so a caller
        // cannot tell a miss from the first group.
        Log.i("BasePhotoGroupAdapter", "header not found")
        return 0
    }

    // 索引photo
    fun indexOfPhoto(media: Photo): Int {
        // Photos are matched by id(), not by reference. Rows are counted as header then photos:
        // with groups of 2 and 3 photos, the second photo of the second group comes out at row 5.
        var position = 0
        items.forEach { photoGroup ->
            position += 1
            photoGroup.photos.forEach {
                if (it.id() == media.id()) {
                    return position
                }
                position += 1
            }
        }
        // No match returns 0, the first header row, not a photo row.
        return 0
    }

    // 根据索引获取指定的Photo
    fun getPhotoAt(position: Int): Photo {
        // curr ends up at the first photo row of each group, and a row falls in that group when it
        // is below curr + size. With groups of 2 and 3 photos, row 5 fails 5 < 3 in the first
        // group, then curr becomes 4 and 5 < 7 picks index 1 of the second group.
        var curr = 0
        for (item in items) {
            curr += 1
            val size = item.photos.size
            if (position < curr + size) {
                // A header row gives index -1 here, which throws from the list access, so only
                // photo rows may be passed; setPhotoSelected catches that case.
                return item.photos[position - curr]
            } else {
                curr += item.photos.size
            }
        }
        // Rows past the last photo of the last group end here.
        throw IllegalStateException("Invalid position $position")
    }

    // 抽象方法，由子类创建ViewHolder对象
    abstract fun createPhotoViewHolder(fileItemView: View) : RecyclerView.ViewHolder

    // 获取itemViewType
    public override fun getItemViewType(position: Int, list: List<PhotoGroup<*>>): Int {
        // Any row that does not start a group counts as a photo row of type 1, which the payload
        // bind checks for.
        if (isHeaderPosition(position)) {
            return HEADER_VIEW_TYPE
        }
        return 1
    }

    // 索引是否日期项
    fun isHeaderPosition(position: Int): Boolean {
        // Header rows sit at 0 and then every 1 + photo count after it; groups of 2 and 3 photos
        // put headers at 0 and 3. An empty group puts the next header right after its own.
        var curr = 0
        for (item in items) {
            if (position == curr) {
                return true
            }
            curr += item.photos.size + 1
        }
        return false
    }

    // 选择状态更新
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        item: PhotoGroup<*>?,
        payloads: List<Any>
    ) {
        // Without payloads the row gets a full rebind; with payloads, each one is applied in turn
        // to photo rows only, and header rows skip them.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            payloads.forEach {
                if (getItemViewType(position) == 1) {
                    val photo = getPhotoAt(position)
                    // Backup-status updates go through bind, which in MediaViewHolder redraws the
                    // backup icon and in FileItemViewHolder does nothing.
                    if (it == PAYLOAD_UPDATE_BACKUP_STATUS) {
                        (holder as AlbumViewHolder).bind(photo, spanCount)
                        // return@forEach ends the handling of this payload only and moves on to
                        // the next one.
                        return@forEach
                    }
                    if (it == PAYLOAD_ENTER_SELECT_MODE) {
                        (holder as AlbumViewHolder).updateSelectState(true, photo, false)
                        return@forEach
                    }
                    if (it == PAYLOAD_EXIT_SELECT_MODE) {
                        (holder as AlbumViewHolder).updateSelectState(false, photo, false)
                        return@forEach
                    }
                    if (it == PAYLOAD_IS_ITEM_SELECT) {
                        val view = holder as AlbumViewHolder
                        // The flag is read from the photo, which setPhotoSelected wrote before
                        // posting this payload; a failed lookup counts as not selected.
                        val selected: Boolean = try {
                            getPhotoAt(position).isSelected()
                        } catch (e: Exception) {
                            false
                        }
                        val theListener = listener
                        val selectStatus = view.selectStatus
                        selectStatus.isChecked = selected
                        // A selected thumbnail shrinks to 0.75 and an unselected one returns to
                        // 1.0 over 100 ms.
                        val scale = if (selectStatus.isChecked) ANIMATOR_SCALE_60 else ANIMATOR_SCALE_100
                        view.imageView.animate().setDuration(100).scaleX(scale).scaleY(scale).start()
                        // The same flag is written back, and the listener hears of the change
                        // after the cell shows it.
                        photo.setIsSelected(selected)
                        theListener?.onPhotoSelectChanged(photo)
                    }
                }
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Releases the cell's image load and clears its select mode before the cell goes back to
        // the pool.
        if (holder is AlbumViewHolder) {
            holder.recycle()
            holder.selectMode = false
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder
        // Headers inflate the date layout; every other view type inflates the photo layout and the
        // subclass wraps it, so subclasses only supply the photo holder. attachToRoot is false
        // because RecyclerView adds the view itself.
        if (viewType == HEADER_VIEW_TYPE) {
            view = DateViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_date_header, parent, false))
        } else {
            val fileItemView = LayoutInflater.from(parent.context).inflate(R.layout.item_photo, parent, false)
            view = createPhotoViewHolder(fileItemView)
        }
        return view
    }

    // 数据绑定
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: PhotoGroup<*>?) {
        // Plain binds take the same path as payload-free binds, so both give the same result.
        bindItem(holder, position)
    }

    // 绑定日期标题或图片项
    fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // The header branch walks the groups again to find which group starts at this row;
        // getItemViewType has already matched a header start there, so the walk finds it before
        // the throw.
        val viewType = getItemViewType(position)
        if (viewType == HEADER_VIEW_TYPE) {
            var idx = 0
            for (photoGroup in items) {
                if (position == idx) {
                    val dateViewHolder = holder as DateViewHolder
                    val date = photoGroup.date
                    dateViewHolder.dateText.text = date
                    return
                } else {
                    idx += photoGroup.photos.size + 1
                }
            }
            throw IllegalStateException("Invalid position $position")
        } else {
            val context = holder.itemView.context
            // Photo rows are not bound while the hosting activity is finishing or destroyed, so no
            // image load starts for a screen that is going away.
            if (context is Activity) {
                if (context.isFinishing || context.isDestroyed) {
                    return
                }
            }
            holder as AlbumViewHolder
            // Every full bind sets the row's own photo and listeners: a cell the grid rebinds to
            // another row (without recycling it) must not keep the photo of its earlier row.
            run {
                holder.selectMode = true
                val photo = getPhotoAt(position)
                // The holder receives the adapter's select mode, listener and column count, plus
                // the full size computed on first use and reused for every bind.
                holder.bindDetails(selectMode, photo, listener, spanCount, fullSize)
                holder.itemView.setOnLongClickListener(PhotoLongClickListener(listener, photo, holder, position, 0))
                org.slf4j.helpers.c_2.e(holder.itemView, PhotoThumbnailClickHandler(listener, photo, holder))
                // One click listener instance serves both the select checkbox and the cover.
                val clickListener = PhotoClickListener(photo, 0, holder, listener)
                holder.selectStatus.setOnClickListener(clickListener)
                holder.coverView.setOnClickListener(clickListener)
                holder.coverView.setOnLongClickListener(PhotoLongClickListener(listener, photo, holder, position, 1))
                holder.coverView.setOnTouchListener(PhotoTouchListener(listener, position))
                org.slf4j.helpers.c_2.e(holder.groupByYearCover, PhotoActionClickHandler(listener, photo))
                org.slf4j.helpers.c_2.e(holder.backupStatusView, PhotoClickHandler(listener, photo))
            }
        }
    }

    // 更新选择状态
    fun setPhotoSelected(position: Int, selected: Boolean) {
        try {
            // The flag is stored before the payload is posted, so the partial bind reads the new
            // state and only animates the selection instead of rebinding the whole row. A header
            // row makes getPhotoAt throw, which is logged and dropped here.
            getPhotoAt(position).setIsSelected(selected)
            notifyItemChanged(position, PAYLOAD_IS_ITEM_SELECT)
        } catch (e: Exception) {
            Log.d("BasePhotoGroupAdapter", "header not select")
        }
    }

    /**
     * The payload strings are matched with ==, which compares content, so callers may post equal
     * strings built anywhere.
     */
    companion object {
        //标题
        const val HEADER_VIEW_TYPE = 0
        //选择状态
        const val PAYLOAD_IS_ITEM_SELECT = "PAYLOAD_IS_ITEM_SELECT"
        //更新备份状态
        const val PAYLOAD_UPDATE_BACKUP_STATUS = "UPDATE_BACKUP_STATUS"
        //进入选择状态
        const val PAYLOAD_ENTER_SELECT_MODE = "ENTER_SELECT_MODE"
        //退出选择状态
        const val PAYLOAD_EXIT_SELECT_MODE = "EXIT_SELECT_MODE"

        //缩放75%
        const val ANIMATOR_SCALE_60 = 0.75f
        //缩放100%
        const val ANIMATOR_SCALE_100 = 1.0f
    }

}
