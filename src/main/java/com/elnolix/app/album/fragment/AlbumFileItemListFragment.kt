/*
 * Lists the media files found in the backup directory of the first detected storage volume,
 * grouped by date in a three-column grid with sticky headers. onDriveListReady resolves the backup
 * path and asks FileItemsViewModel to load it, and initData observes that view model's LiveData
 * and hands each result to a small observer object. The updateList extension groups files off the
 * main thread before they reach the adapter. EventBus events for deleted files and finished
 * backups either edit the adapter's groups in place or merge new files into fileItemsLive, while
 * the selected flag survives through saved state.
 */
package com.elnolix.app.album.fragment

import android.os.Bundle
import android.os.Environment
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.android.files.viewmodel.FileItemsViewModel
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.FileItemAdapter
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.app.album.util.AlbumBottomViewComponent
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.PhotoAlbumBackupViewModel
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.GroupByType
import com.elnolix.base.enums.MediaStatus
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import android.os.Build
import com.tencent.mars.xlog.Log
import app.album.decor.StickyHeaderDecoration
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.base.bean.Photo
import deletion.FilesDeletedEvent as FileItemsDeletedEvent
import java.nio.file.Paths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import events.ConsumedPhotosEvent as MediaBackupedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2
import permissions.StoragePermissionListeners
import kotlinx.coroutines.withContext
import router.ServiceRouter
import com.elnolix.base.router.service.IMediaService
import app.files.proxy.StorageVolumes as StorageVolumeDirectories

class AlbumFileItemListFragment : BaseAlbumPhotoPageFragment() {
    companion object {
        /**
         * Used as the log tag for every Log call in this fragment.
         */
        private const val listConfig = "AlbumFileItemListFragment"
        /**
         * Bundle key for isFragmentSelected, written in onSaveInstanceState and read back in
         * onViewStateRestored.
         */
        private const val IS_FRAGMENT_SELECTED = "IS_FRAGMENT_SELECTED"
    }

    internal val storageFreeSpaceView by bindFragmentView<TextView>(R.id.storage_free_space, this)
    internal val storageUsedSpaceView by bindFragmentView<TextView>(R.id.storage_used_space, this)
    internal val progressBar by bindFragmentView<ProgressBar>(R.id.progressBar, this)
    internal val storageItemsView by bindFragmentView<TextView>(R.id.storage_items, this)
    internal val loadingCountProgressBar by bindFragmentView<CircularProgressIndicator>(
        R.id.init_file_items_progress_bar, this
    )
    /**
     * Scoped to this fragment, so the loaded file list lives as long as the fragment; the factory
     * object is invoked as a function to build the instance.
     */
    internal val fileItemsViewmodel by viewModels<FileItemsViewModel> {
        viewModelFactory { initializer { FileItemsViewModelFactory()() } }
    }

    /**
     * Falls back to DAY while the shared filter view model holds no grouping value.
     */
    override val groupByType: GroupByType
        get() = filterViewModel.groupByLiveData.value?.groupBy ?: GroupByType.DAY

    override fun getHostFragmentClass(): Class<*> {
        return AlbumBackupHomeFragment::class.java
    }

    /**
     * Activity-scoped, so the grouping and filter choices are shared with other fragments of the
     * same activity.
     */
    val filterViewModel by activityViewModels<PhotoAlbumBackupViewModel> {
        ViewModelProvider.NewInstanceFactory()
    }

    /**
     * A lazy property on the fragment, so one adapter instance is kept for the fragment's whole
     * life, across view recreation.
     */
    val fileItemAdapter by lazy {
        FileItemAdapter()
    }

    /**
     * Starts true, is set by updateViewState, and is restored from saved state with true as the
     * default.
     */
    internal var isFragmentSelected = true

    /**
     * Built on first access with the bottomLayout current at that moment; later accesses return
     * the same component.
     */
    val bottomViewComponent by lazy {
        AlbumBottomViewComponent(this, bottomLayout)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // The contains check keeps the shared listener list from holding this callback twice.
        if (!StoragePermissionListeners.listeners.contains(permissionCallback)) {
            StoragePermissionListeners.listeners.add(permissionCallback)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Removal finds the entry only because the lazy permissionCallback returns the same
        // instance that onCreate added.
        StoragePermissionListeners.listeners.remove(permissionCallback)
    }

    var job: Job? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the component's jobs are cancelled; the component itself is kept with the fragment.
        bottomViewComponent.cancelJobs()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: FileItemsDeletedEvent) {
        // Leaves selection mode before any rows are removed.
        quitSelectView.performClick()
        event.items.forEach { item ->
            val position = fileItemAdapter.indexOfPhoto(item)
            // For each deleted item, every group is scanned for an entry with the same id; on a
            // match the item is removed from that group's list, one row is reported removed at the
            // position computed before removal, and break ends the scan of that group.
            fileItemAdapter.groups.forEach { group ->
                val iterator = group.photos.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next().id() == item.id()) {
                        (group.photos as MutableList<FileItem>).remove(item)
                        fileItemAdapter.notifyItemRangeRemoved(position, 1)
                        break
                    }
                }
            }
        }
        (fileItemAdapter.groups as? MutableList<PhotoGroup<*>>)?.filter { it.photos.isEmpty() }?.forEach { group ->
            val pos = fileItemAdapter.findHeaderPosition(group.date)
            (fileItemAdapter.groups as MutableList<PhotoGroup<*>>).remove(group)
            // Each group emptied above also loses its header row: the header position is looked up
            // by the group's date before the group leaves the list, then one row is reported
            // removed.
            fileItemAdapter.notifyItemRangeRemoved(pos, 1)
        }
        // Sums the files left in all groups; a total of zero switches to the empty state.
        var itemSize = 0
        for (groups in fileItemAdapter.groups) {
            itemSize += groups.photos.size
        }
        if (itemSize == 0) {
            showEmpty()
        }

        // The view model's own copy is updated on IO after the visible list has already changed.
        lifecycleScope.launch(Dispatchers.IO) {
            fileItemsViewmodel.removeMediaFiles(event.items)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MediaBackupedEvent) {
        Log.i(listConfig, "getFileItems onEach")
        // Only the first volume counts; with no volume, or with no resolved directory in the next
        // lines, the handler returns without doing anything.
        val volume = StorageVolumes.volumes.value?.firstOrNull() ?: return
        val backupFd = volume.storageVolume?.let { StorageVolumeDirectories.resolveDirectory(it) }
        val backupPath = AlbumUtil.getBackupPath(backupFd?.path ?: return)
        val externalStorage = Environment.getExternalStorageDirectory()
        // Media paths are made relative to the external storage root and then placed under the
        // backup path by fileItemFor, e.g. /storage/emulated/0/DCIM/a.jpg becomes DCIM/a.jpg.
        val last = Paths.get(externalStorage.absolutePath)
        lifecycleScope.launch(Dispatchers.IO) {
            // Locks on the fragment so two backup events handled at once on IO cannot interleave
            // their read-merge-write of fileItemsLive.
            synchronized(this@AlbumFileItemListFragment) {
                val toMutableList = mutableListOf<FileItem>()
                event.photos.forEach { media ->
                    try {
                        // Only Media entries whose status is BACKUPED become file items; every
                        // other entry is skipped.
                        if (media is Media && media.mediaStatus === MediaStatus.BACKUPED) {
                            val path = Paths.get(media.filePath())
                            val relative = last.relativize(path)
                            val fileItem = ViewClickTracker.fileItemFor(backupPath, relative)
                            toMutableList.add(fileItem)
                        }
                    } catch (e: Exception) {
                        // A failing entry is logged and skipped, and the other entries are still
                        // added.
                        Log.e(listConfig, "loadFileItem fail: ${e.stackTraceToString()}")
                    }
                }
                // When fileItemsLive holds no value, items is null and setFileItems receives an
                // empty list, so the new files are not kept either.
                val items = fileItemsViewmodel.fileItemsLive.value?.toMutableList()
                items?.addAll(toMutableList)
                // Orders the merged list by id, largest first.
                val sortedWith = items?.sortedWith(compareByDescending { it.id() })
                fileItemsViewmodel.setFileItems(sortedWith ?: mutableListOf())
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_FRAGMENT_SELECTED, isFragmentSelected)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            isFragmentSelected = it.getBoolean(IS_FRAGMENT_SELECTED, true)
        }
    }

    override fun loadMoreByPage() {
        val items = fileItemsViewmodel.fileItemsLive.value
        val type = filterViewModel.filterTypeLiveData.value
        // The current file list and filter are read at call time and passed to updateList together
        // with a paging callback for this fragment.
        val loadMoreByPageAction = LoadMoreByPageCallback(this)
        lifecycleScope.launch {
            updateList(
                items,
                this@AlbumFileItemListFragment,
                null,
                type,
                loadMoreByPageAction
            )
        }
    }

    override fun updateViewState(isSelected: Boolean) {
        isFragmentSelected = isSelected
    }

    override fun onSelectModeChanged(isSelectMode: Boolean) {
        // Publishes select mode through albumStateViewModel.
        albumStateViewModel.isSelectMode.value = isSelectMode
    }

    override fun onDriveListReady(items: List<StorageVolumeItem>?) {
        Log.i(listConfig, "media liston volume changed,items size: ${items?.size}")
        // itemSize holds the first volume item, not a size; initSetupView runs even when it is
        // null, so the storage card is refreshed before the no-drive state shows.
        val itemSize = items?.firstOrNull()
        initSetupView(itemSize)
        itemSize ?: return showNoDetectDrive()
        // The loading state appears only when nothing is displayed yet, so a reload keeps the
        // current grid visible.
        if (fileItemAdapter.groups.isEmpty()) {
            showLoading()
        }
        val backupFd = itemSize.storageVolume?.let { StorageVolumeDirectories.resolveDirectory(it) }
        // A volume without a resolved directory also leads to the no-drive state.
        val backupPath = AlbumUtil.getBackupPath(backupFd?.path ?: return showNoDetectDrive())
        // Loads both photos and videos; the photo/video filter is applied later when the list is
        // grouped.
        fileItemsViewmodel.loadMediaFiles(
            backupPath,
            AllowedMediaType.BOTH,
            backupPhotosViewModel.mediaCache
        )
        // Leaves selection mode after each reload.
        quitSelectView.performClick()
    }

    internal fun initSetupView(volume: StorageVolumeItem?) {
        lifecycleScope.launch {
            loadSetupView(volume)
        }
    }

    internal fun submitWithEmpty(list: List<PhotoGroup<FileItem>>?, spanCount: Int, onSubmitted: () -> Unit = {}) {
        // Checks run in order: no volume, then missing all-files access on API 30 and later, then
        // an empty list, then content; on API 29 the access check is skipped.
        val volume = StorageVolumes.volumes.value?.firstOrNull()
        volume ?: return showNoDetectDrive()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
            showNoPermission()
        } else if (list.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()
            // The span count is set before submitList so the new list is laid out with it.
            fileItemAdapter.spanCount = spanCount
            fileItemAdapter.submitList(list)
            // pauseImageLoading and onSubmitted run only on the content path.
            pauseImageLoading()
            onSubmitted.invoke()
        }
    }

    override fun initData() {
        backupPhotosViewModel.backupStatus.observe(viewLifecycleOwner) {
            // Any change in backup status redraws every row.
            fileItemAdapter.notifyDataSetChanged()
        }
        fileItemsViewmodel.itemCountLive.observe(viewLifecycleOwner) {
            // The storage label is updated only for non-null counts.
            it?.let(StorageLabelObserver(this))
        }
        // The walk's progress shows while it runs; its partial lists load page by page, the
        // final list replaces them; a new grouping or filter rebuilds the list.
        fileItemsViewmodel.tmpFilesLive.observe(viewLifecycleOwner) {
            LoadingVisibilityObserver(this).invoke(it)
        }
        fileItemsViewmodel.fileItemsLive.observe(viewLifecycleOwner) {
            ListSubmitObserver(this).invoke(it)
        }
        fileItemsViewmodel.mediaFilesLive.observe(viewLifecycleOwner) {
            ListLoadObserver(this).invoke(it)
        }
        filterViewModel.groupByLiveData.observe(viewLifecycleOwner) {
            AlbumFileItemListFragmentInitData6(this).invoke(it)
        }
        filterViewModel.filterTypeLiveData.observe(viewLifecycleOwner) {
            AlbumFileItemListFragmentInitData7(this).invoke(it)
        }
    }

    override fun initView() {
        setActionBarVisible(false)
        // Fills the storage card from the volumes already known, before onDriveListReady runs.
        initSetupView(StorageVolumes.volumes.value?.firstOrNull())
        storageUsedSpaceView.typeface = AppUtils.getAppTypeface()

        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 3).apply {
            spanSizeLookup = PhotoPageSpanSizeLookup(this@AlbumFileItemListFragment, 0)
        }
        recyclerView.adapter = fileItemAdapter
        // Gives the base class the same adapter instance that the RecyclerView uses.
        baseAdapter = fileItemAdapter
        fileItemAdapter.listener = AlbumFileItemActionListener(this)
        // The decoration reads group headers from the adapter to draw them as sticky.
        recyclerView.addItemDecoration(StickyHeaderDecoration(fileItemAdapter))

        c_2.e(filterTypeImageView) {
            AlbumFileItemListFragmentInitView3(this).invoke(it)
        }
        c_2.e(filterTypeTextView) {
            AlbumFileItemListFragmentInitView4(this).invoke(it)
        }
        // The bottom view receives loadMoreByPage as a lambda so it can ask for the next page.
        bottomViewComponent.initFileItemListBottomView(
            requireActivity(),
            fileItemAdapter,
            { loadMoreByPage() },
            InitView6(this)
        )
    }

    /**
     * Lazy, so onCreate and onDestroy add and remove the same instance.
     */
    private val permissionCallback by lazy {
        AlbumFileItemRefreshCallback(this)
    }


    /** The storage card: used / free / total of the drive and its bar; hidden with no drive or no access. */
    private suspend fun loadSetupView(storageItem: StorageVolumeItem?) = initSetupView1(storageItem, this)

    /** Opens the viewer on [photo] with the drive's files of the current photo/video filter. */
    fun openPhoto(photo: Photo) {
        // Runs in lifecycleScope because the helper it calls is suspend.
        lifecycleScope.launch { onItemClickListener1(photo, this@AlbumFileItemListFragment) }
    }

    /**
     * Groups these files of [filterType] by [groupType] (the chosen grouping unless given) off the
     * main thread, then hands the groups to [block] on the caller's thread (the walk's loads).
     */
    internal suspend fun List<FileItem>.updateList(
        groupType: GroupByType = groupByType,
        filterType: AllowedMediaType?,
        block: (List<PhotoGroup<FileItem>>?) -> Unit
    ) {
        val files = this
        val groups = withContext(Dispatchers.Default) {
            // A null filterType means BOTH; groupBy keeps keys in first-seen order and files in
            // their list order, so three files from two days under DAY grouping give two groups.
            val mediaService = ServiceRouter.getService(IMediaService::class.java)
            files.filter { mediaService.isAllowedMedia(it.mimeTypeName, filterType ?: AllowedMediaType.BOTH) }
                .groupBy { AlbumUtil.formatGroupDate(it.sortTime(), groupType) }
                .map { (date, photos) -> PhotoGroup(date, photos) }
        }
        // Runs after withContext returns, on the caller's dispatcher.
        block(groups)
    }
}
