/*
 * Shows the phone's media as a grouped grid with a backup status on each item, and keeps that grid
 * in step with the gallery, the storage permission and backup events. The media state in
 * mediaViewmodel drives it: each emission is regrouped by groupMedias with the current photo/video
 * filter and handed to submitWithEmpty. submitWithEmpty picks the content, empty or no-permission
 * view. The EventBus subscription, the permission listener and the MediaStore observer are added
 * in onCreate and removed in onDestroy, so they outlive view rebuilds. When backed-up files are
 * deleted, the matching source media go back to TO_BACKUP and are merged into
 * backupPhotosViewModel.toBackupMedias under that view model's lock.
 */
package com.elnolix.app.album.fragment

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import deletion.FilesDeletedEvent as BackupFilesEvent
import albumevent.MediaDeletedEvent as BackupUpdateEvent
import event.MessageEvent
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageVolumes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.elnolix.android.files.base.LambdaViewModelFactory
import com.elnolix.base.album.data.repository.MediaRepositoryImpl
import com.elnolix.base.album.domain.usecase.MediaUseCases
import com.elnolix.app.album.adapter.MediaAdapter
import com.elnolix.app.album.util.AlbumBottomViewComponent
import com.elnolix.app.album.util.AlbumUtil
import com.elnolix.app.album.viewmodel.VideoAlbumBackupViewModel
import com.elnolix.base.album.domain.model.Media
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.bean.Album
import com.elnolix.base.enums.BackupStatus
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.base.album.viewmodel.MediaState
import com.elnolix.sdk.core.util.CoreMmkvHolder
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import com.elnolix.app.album.adapter.BasePhotoGroupAdapter
import androidx.lifecycle.asFlow
import com.elnolix.base.album.viewmodel.MediasViewModel
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.base.enums.AllowedMediaType
import com.elnolix.base.enums.GroupByType
import com.elnolix.base.enums.MediaStatus
import android.os.Build
import com.tencent.mars.xlog.Log
import app.album.decor.StickyHeaderDecoration
import java.nio.file.FileSystems
import java.nio.file.Path
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import permissions.StoragePermissionListeners
import app.files.proxy.StorageVolumes as StorageVolumeDirectories
import java.util.concurrent.CopyOnWriteArrayList

class AlbumMediaListFragment :
    BaseAlbumPhotoPageFragment() {

    /**
     * Scoped to this fragment; initMediaStateObserver collects its mediaState, and every emission
     * regroups and resubmits the list through loadMoreByPage.
     */
    val mediaViewmodel: MediasViewModel by viewModels {
        LambdaViewModelFactory(AlbumMediaListFragmentMediaViewmodel2(this))
    }

    /**
     * Activity-scoped, so the grouping and media-type choices are the same instance that other
     * fragments of this activity get through activityViewModels.
     */
    val filterViewModel: VideoAlbumBackupViewModel by activityViewModels {
        LambdaViewModelFactory { VideoAlbumBackupViewModel() }
    }

    internal val pendingItems = arrayListOf<Uri?>()
    /**
     * Holds the load started by the latest initMedias call so that the next call can cancel it.
     */
    private var initMediasJob: Job? = null

    val mediaAdapter: MediaAdapter by lazy(AlbumMediaListFragmentMediaAdapter2)

    internal val albumRepository: AlbumRepository by lazy { AlbumRepository() }

    val bottomViewComponent: AlbumBottomViewComponent by lazy {
        AlbumBottomViewComponent(this, bottomLayout)
    }

    private val imagesUri: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    private val videosUri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI

    /**
     * Posted through handler; onDestroyView removes it so a pending run does not fire after the
     * view is gone.
     */
    internal val initMediaRunnable by lazy { MediaRunnable(this, 0) }

    /**
     * Built with a main-looper Handler, so onChange callbacks reach the fragment on the main
     * thread.
     */
    private val mediaContentObserver = MediaContentObserver(this, Handler(Looper.getMainLooper()))

    /**
     * Lazy and held in a field, so onDestroy removes the very instance that onCreate added to the
     * shared listener list.
     */
    private val permissionCallback by lazy { StoragePermissionCallback(this) }

    /**
     * Only the newest load runs: an active job is cancelled before a new one starts. Because the
     * job runs in lifecycleScope, it also ends with the fragment.
     */
    fun initMedias() {
        if (initMediasJob?.isActive == true) {
            initMediasJob?.cancel()
        }
        initMediasJob = lifecycleScope.launch {
            loadInitMedias()
        }
    }

    /**
     * 提交列表；列表为空时显示空视图，无存储管理权限时显示权限视图。
     * payload 不为空时只刷新当前可见的条目。
     */
    fun submitWithEmpty(
        list: List<PhotoGroup<Media>>?,
        displayType: Int,
        payload: String? = null,
        onSubmitted: () -> Unit = {}
    ) {
        // Below Android 11 no all-files check applies; from Android 11 on, the list is shown only
        // with the manage-external-storage grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R || Environment.isExternalStorageManager()) {
            if (!list.isNullOrEmpty()) {
                showContent()
                // A null or empty payload means a full submit with the new display type; any other
                // payload only rebinds the cells on screen.
                if (TextUtils.isEmpty(payload)) {
                    mediaAdapter.displayType = displayType
                    mediaAdapter.submitList(list)
                } else {
                    // Example: with items 12 to 29 visible, notifyItemRangeChanged(12, 18,
                    // payload) rebinds those 18 cells and leaves the list itself unchanged.
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    mediaAdapter.notifyItemRangeChanged(first, last - first + 1, payload)
                }
                hideLoading()
                onSubmitted()
            } else {
                showEmpty()
            }
        } else {
            showNoPermission()
        }
    }

    /**
     * Grouping suspends inside lifecycleScope, and the callback then runs on the main dispatcher,
     * so it may touch views. Nothing runs after the fragment is destroyed.
     */
    fun updateList(
        list: List<Media>?,
        type: AllowedMediaType?,
        callback: (List<PhotoGroup<Media>>?) -> Unit
    ) {
        lifecycleScope.launch {
            callback(groupMedias(list, type))
        }
    }

    /**
     * The spinner shows only when nothing is displayed yet, so a reload over a filled grid does
     * not blank it.
     */
    override fun onDriveListReady(items: List<StorageVolumeItem>?) {
        if (mediaAdapter.items.isEmpty()) showLoading()
        initMedias()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        val callbacks = StoragePermissionListeners.listeners
        // The contains check keeps one copy of the callback in the shared list even if onCreate
        // runs again for a new instance.
        if (!callbacks.contains(permissionCallback)) {
            callbacks.add(permissionCallback)
        }
        // notifyForDescendants is true, so changes to single item URIs under the images and videos
        // collections also reach the observer.
        requireContext().contentResolver.registerContentObserver(
            imagesUri,
            true,
            mediaContentObserver
        )
        requireContext().contentResolver.registerContentObserver(
            videosUri,
            true,
            mediaContentObserver
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacks(initMediaRunnable)
    }

    /**
     * Falls back to DAY until the user picks a grouping.
     */
    public override val groupByType: GroupByType get() {
        return filterViewModel.groupByData.value?.groupBy ?: GroupByType.DAY
    }

    override fun onDestroy() {
        super.onDestroy()

        // A file job still running when the page goes away is cancelled with the current backup
        // count.
        if (FileJobService.isRunning()) {
            FileJobService.cancelJob(backupPhotosViewModel.backupCount, 3)
        }

        bottomViewComponent.cancelJobs()
        handler.removeCallbacks(dismissSnackBarRunnable)
        // Registered in onCreate, so they are dropped here: the page keeps following the gallery
        // and the events while ViewPager2 rebuilds its view.
        EventBus.getDefault().unregister(this)
        StoragePermissionListeners.listeners.remove(permissionCallback)
        // A single unregister covers both URIs, because the same observer was registered for
        // images and videos.
        requireContext().contentResolver.unregisterContentObserver(mediaContentObserver)
    }

    /**
     * Set by updateViewState, saved under IS_FRAGMENT_SELECTED and read back in onActivityCreated
     * after recreation.
     */
    @JvmField
    var isFragmentSelected = false

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("IS_FRAGMENT_SELECTED", isFragmentSelected)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // On restore, any file job is cancelled before the saved selection flag is applied.
            FileJobService.cancelJob(backupPhotosViewModel.backupCount, 3)
            this.isFragmentSelected = savedInstanceState.getBoolean("IS_FRAGMENT_SELECTED", false)
        }
    }

    /**
     * Regroups the whole current media list from mediaState, not a single page, with the active
     * type filter. It keeps the adapter's current display type.
     */
    override fun loadMoreByPage() {
        updateList(
            mediaViewmodel.mediaState.value.media,
            filterViewModel.allowedMediaType.value
        ) { medias ->
            submitWithEmpty(medias, mediaAdapter.displayType)
        }
    }

    override fun updateViewState(isFragmentSelected: Boolean) {
        this.isFragmentSelected = isFragmentSelected
    }


    /**
     * Select mode is mirrored into albumStateViewModel so that other views sharing it can react.
     */
    override fun onSelectModeChanged(isInSelectMode: Boolean) {
        albumStateViewModel.isSelectMode.value = isInSelectMode
    }

    private val dismissSnackBarRunnable = MediaRunnable(this, 1)

    /**
     * collect handles emissions one at a time, and each emission triggers a full regroup and
     * submit.
     */
    private fun initMediaStateObserver() {
        lifecycleScope.launch {
            mediaViewmodel.mediaState.collect {
                loadMoreByPage()
            }
        }
    }

    /**
     *  初始化相关数据
     */
    override fun initData() {
        // The state collector starts before the loaders, so the first media state they produce is
        // already observed.
        initMediaStateObserver()

        // The pending map (a backup ended or files came back) refreshes the shown statuses.
        lifecycleScope.launch {
            InitDataCollector(this@AlbumMediaListFragment).collectMedia()
        }

        lifecycleScope.launch {
            loadInitialData()
        }

        // Storage list updates go to onStorageListReady, which may lead on to onDriveListReady and
        // a reload.
        backupPhotosViewModel.storageListLiveData.observe(viewLifecycleOwner) {
            onStorageListReady(it)
        }

        // A new grouping regroups the list with its own column count (and scrolls to the photo it
        // was chosen at); a new media-type filter shows its banner and rebuilds the list.
        filterViewModel.groupByData.observe(viewLifecycleOwner) {
            GroupByChangeHandler(this).invoke(it)
        }

        filterViewModel.allowedMediaType.observe(viewLifecycleOwner) {
            FilterTypeHandler(this).invoke(it)
        }

        lifecycleScope.launch {
            loadExtraData()
        }

        // A run stopped by a full or removed drive: the media left "backing up" go back to "to back
        // up" in the list.
        backupPhotosViewModel.dialogTip.observe(viewLifecycleOwner) { tip ->
            tip?.let { DialogTipHandler(this).invoke(it) }
        }
    }

    override fun initView() {
        setActionBarVisible(false)
        setRightButtonClickListener {
            initViewsAction()
        }
        // Three columns as the base; the span lookup decides how many of them each item takes.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        layoutManager.spanSizeLookup =
            PhotoPageSpanSizeLookup(this, 1)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = mediaAdapter
        // The base page uses the same adapter instance as the RecyclerView.
        baseAdapter = mediaAdapter

        mediaAdapter.listener = AlbumMediaItemActionListener(this)
        val stickyHeaderDecoration = StickyHeaderDecoration(mediaAdapter)
        recyclerView.addItemDecoration(stickyHeaderDecoration)
        // A touch on the sticky date header stays with the header, not the photo under it.
        recyclerView.addOnItemTouchListener(ItemDecorationTouchListener())

        org.slf4j.helpers.c_2.e(filterTypeImageView) {
            onFilterTypeClick()
        }

        org.slf4j.helpers.c_2.e(filterTypeTextView) {
            onGroupByClick()
        }

        // The bottom bar's completion callback regroups and resubmits the list.
        bottomViewComponent.initMediaListBottomView(
            requireActivity(),
            this,
            mediaAdapter,
            backupPhotosViewModel
        ) {
            loadMoreByPage()
        }
    }

    override fun getHostFragmentClass(): Class<*> {
        return AlbumBackupHomeFragment::class.java
    }

    internal var cachedList: List<Album>? = null

    /**
     * Delivered on the main thread; the handling suspends, so it runs in a coroutine tied to the
     * fragment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackupUpdateEvent) {

        lifecycleScope.launch {
            onMessageEventFilter(event)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        val message = event.key
        // A reload request is ignored while FileJobService is running. Another initMedias call
        // would otherwise cancel and restart the load.
        if (message == "event_notify_init_medias") {
            if (FileJobService.isRunning()) {
                return
            }
            initMedias()
        } else if (message == "event_hide_snack_bar") {
            // Hiding the snack bar leaves select mode the same way a tap on the quit button does.
            quitSelectView.performClick()
        }
    }

    internal val debounceMillis = 1000L
    internal var lastUpdateTime = 0L
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BackupFilesEvent) {

        // Only the first storage volume is used as the backup drive. With none, a null directory
        // goes to getBackupPath.
        val storageVolumeItem: StorageVolumeItem? = (
            StorageVolumes.volumes.value as List<StorageVolumeItem>
        ).firstOrNull()
        val backupDir = storageVolumeItem?.storageVolume
            ?.let { StorageVolumeDirectories.resolveDirectory(it) }
            ?.path
        val serverSubPathPath = AlbumUtil.getBackupPath(backupDir)

        // Example: a deleted file at <backup>/DCIM/a.jpg becomes DCIM/a.jpg. A source media at
        // <external storage>/DCIM/a.jpg relativizes to the same path in collectMedias and so
        // matches.
        val list: List<Path> = event.files.map {
            serverSubPathPath.relativize(it.path)
        }

        // A set gives fast lookups and drops duplicate paths.
        val relativePaths = list.toSet()
        Log.d(
            "AlbumMediaListFragment",
            "find relative path: ${relativePaths.size}"
        )
        lifecycleScope.launch {
            // Filled on the IO dispatcher and read back on the main thread.
            val requireList = CopyOnWriteArrayList<Media>()
            val root = Environment.getExternalStorageDirectory().path
            val rootPath = FileSystems.getDefault().getPath(root)

            withContext(Dispatchers.IO) {
                requireList += collectMedias(rootPath, relativePaths)
            }

            // Each matching media is marked TO_BACKUP in place, and its cell is redrawn at the
            // index the adapter reports for it.
            requireList.forEach {
                it.mediaStatus = MediaStatus.TO_BACKUP
                val index = mediaAdapter.indexOfPhoto(it)
                mediaAdapter.notifyItemChanged(index)
            }

            val filteredMedias: Map<Long, Media>? = withContext(Dispatchers.IO) {
                filterMedias(requireList)
            }

            val copyList: List<Media>? = filteredMedias?.map { it.value }
            if (copyList != null) {
                val viewModel = backupPhotosViewModel
                // toBackupMedias is shared with other writers, so the read-modify-write runs under
                // the view model's lock. The map is a LinkedHashMap, so it keeps insertion order.
                synchronized(viewModel.lock) {
                    val bigMap = viewModel.toBackupMedias.value
                        ?: LinkedHashMap<Long, Media>()

                    copyList.forEach { media ->
                        if (!bigMap.keys.contains(media.id)) {
                            bigMap[media.id] = media
                        } else {
                            val orig = bigMap[media.id] ?: return@forEach
                            orig.mediaStatus = MediaStatus.TO_BACKUP
                        }
                    }

                    // The same map, changed or not, is assigned back to toBackupMedias.
                    viewModel.toBackupMedias.value = bigMap
                }
            }
        }
    }

    /** Albums chosen in the setup (Room) → their media from MediaStore; [loadInitialData] takes the result. */
    private suspend fun loadInitMedias() = loadAlbums()

    /**
     * Each media state from MediaStore: no permission / empty / no drive views, else the compare
     * with the drive, the pending map filtered by `backup_type`, and the automatic backup.
     */
    private suspend fun loadInitialData() = observeMediaState()

    /** The list as the media state arrives: without a drive, while comparing, and once compared (statuses only). */
    internal val noDriveCallback get() = SubmitGroupsLambda1(this)
    /**
     * Each access through these getters builds a new lambda object bound to this fragment.
     */
    internal val checkingCallback get() = SubmitGroupsLambda3(this)
    internal val finishedCallback get() = SubmitBackupStatusLambda4(this)

    /** Whether a compare that leaves nothing to back up shows the empty view instead of "up to date"; no screen asks for it yet. */
    internal var needEmpty = false

    /**
     * Each copied media: once backed up it leaves the pending map; the visible cells then show
     * their new status icon (debounced).
     */
    private suspend fun loadExtraData() = ObservePendingMedias(this).invoke(lifecycleScope)

    /** Groups by the chosen DAY/MONTH/YEAR after the photo/video filter, pages of 2000. */
    private suspend fun groupMedias(list: List<Media>?, type: AllowedMediaType?): List<PhotoGroup<Media>>? =
        groupedData(list, null, type ?: AllowedMediaType.BOTH)

    /** The sort/group sheet, phone-list flavour. */
    private fun initViewsAction() = showSortGroupDialog(true)

    /**
     * Both click handlers get the view that was tapped.
     */
    private fun onFilterTypeClick() = AlbumMediaListFragmentInitView4(this).invoke(filterTypeImageView)

    private fun onGroupByClick() = AlbumMediaListFragmentInitView5(this).invoke(filterTypeTextView)

    /** Phone media deleted: they leave the media state and their rows leave the list ([onMessageEvent2]). */
    private suspend fun onMessageEventFilter(event: BackupUpdateEvent) = onMessageEvent2(event)

    /** Source media whose path under the phone's storage is one of [relativePaths]. */
    private fun collectMedias(storageRootPath: Path, relativePaths: Set<Path>): List<Media> =
        backupPhotosViewModel.sourceMedias.value.orEmpty().values.filterIsInstance<Media>().filter {
            // Both paths must be absolute for relativize to work. A media outside the storage root
            // relativizes to a path starting with "..", which never matches a backup-relative
            // path.
            relativePaths.contains(storageRootPath.relativize(FileSystems.getDefault().getPath(it.path)))
        }

    /** Keeps the media of the `backup_type` the user backs up. */
    private fun filterMedias(medias: List<Media>): Map<Long, Media>? =
        medias.filter { BackupPhotosViewModel.matchesType(backupPhotosViewModel.selectedFilter.value, it) }
            .associateBy { it.id }

    /** The media shown by the viewer: the phone list as filtered now. */
    val mediaViewModel: MediasViewModel get() = mediaViewmodel

    /**
     * onItemClick suspends, so it runs in lifecycleScope and is cancelled along with the fragment.
     */
    fun openPhoto(photo: com.elnolix.base.bean.Photo) {
        lifecycleScope.launch { onItemClick(photo) }
    }

    /** A gallery change is checked by observeMediaUri in this screen's lifecycle scope. */
    fun onMediaStoreChanged(uri: Uri?) {
        lifecycleScope.launch { observeMediaUri(this@AlbumMediaListFragment, uri) }
    }
}

/** The app-wide backup view model, under the name the list's steps call it by. */
internal fun AlbumMediaListFragment.getBackupPhotosViewModel() = backupPhotosViewModel

/** The application context the list's media repository reads MediaStore with. */
internal fun AlbumMediaListFragment.getAppContext(): android.content.Context = requireContext().applicationContext
