/*
 * Shows, in a three-column grid, the media still waiting to be backed up to a removable drive,
 * newest first, and reacts to the backup's progress and results. All list loads go through the
 * synchronized loadPage, which copies the view model's to-backup list, sorts it and returns
 * everything up to the page currently reached. The first page is loaded in initData; load-more
 * raises currentPage; a debounced observer of pendingMedias reloads up to that page whenever the
 * list is not scrolling, loading or flagged. Drive-list callbacks switch between the list and a
 * no-drive layout and cancel the backup job when no drive remains, while EventBus messages drive
 * the snackbars.
 */
package com.elnolix.app.album.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.router.AppContextHolder
import callback.HeaderCallback
import com.bumptech.glide.Glide
import snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.PhotoBackupsAdapter
import com.elnolix.app.album.helper.AlbumBackupDialogHelper
import com.elnolix.app.album.util.AlbumHeaderViewComponent
import com.elnolix.app.album.view.LoadingFooterViewHolder
import com.elnolix.app.album.view.NoDriveViewComponent
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.enums.BackupStatus
import com.elnolix.kernel.util.DialogWithIconUtil
import com.elnolix.kernel.util.bindFragmentView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.tencent.mars.xlog.Log
import app.album.decor.ItemSpacingDecoration
import event.MessageEvent
import java.util.ConcurrentModificationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.LoadingSnackbar
import app.support2.AppUtils

class PhotosBackupListFragment : FilePermissionFragment(), HeaderCallback {
    private val recyclerView: RecyclerView by bindFragmentView(R.id.recycler_view, this)
    private val refreshLayout: SmartRefreshLayout by bindFragmentView(R.id.refresh_view, this)
    private val includeBackupStatusLayout: View by bindFragmentView(R.id.include_backup_status_layout, this)
    private val includeNoDriveLayout: View by bindFragmentView(R.id.app_album_backup_include_view, this)
    /**
     * Built lazily, so it is only created the first time the no-drive branch of onDriveListReady
     * runs.
     */
    private val noDriveComponent by lazy { NoDriveViewComponent(includeNoDriveLayout) }
    /**
     * Zero-based index of the last page reached by load-more. loadPage returns pages 0 through
     * this one together, so at page 2 with 500 per page the list holds up to 1500 items; it is
     * never reset here.
     */
    private var currentPage = 0
    private val pageSize = 500
    internal val backupPhotosViewModel by lazy { BackupPhotosViewModelHelper.backupPhotosViewModel.value }
    /**
     * Assigned in initData, which is why onDestroyView checks isInitialized before releasing it.
     */
    private lateinit var headerComponent: AlbumHeaderViewComponent
    private val photosAdapter by lazy { PhotoBackupsAdapter() }
    /**
     * The snackbar last shown by onMessageEvent. The hide event dismisses it but leaves the field
     * set.
     */
    private var snackBar: Snackbar? = null

    // 在Fragment类中定义一个原子标志
    @JvmField val loadingFlag = AtomicBoolean(false)

    /**
     * Only whether the list is empty matters. With any drive, the list and header are shown; with
     * none, the no-drive layout replaces both and the running backup job is cancelled with code 5.
     */
    fun onDriveListReady(volumeList: List<StorageVolumeItem>) {
        val firstDrive = volumeList.firstOrNull()
        if (firstDrive != null) {
            setActionBarVisible(true)
            includeNoDriveLayout.isVisible = false
            refreshLayout.isVisible = true
            includeBackupStatusLayout.isVisible = true

        } else {
            setActionBarVisible(false)
            refreshLayout.isVisible = false
            includeNoDriveLayout.isVisible = true
            includeBackupStatusLayout.isVisible = false
            noDriveComponent.initErrorLayout(requireActivity())
        }
        if (firstDrive == null) {
            FileJobService.cancelJob(backupPhotosViewModel.backupCount, 5)
        }
    }

    /** The list looks at the drives only: the mounted removable volumes, as in StorageVolumes.volumes. */
    override fun onStorageListReady(storageList: List<StorageItem>) {
        // A volume is kept only when storageVolume is non-null, removable and explicitly not
        // primary; any other StorageItem subtype is dropped.
        onDriveListReady(storageList.filterIsInstance<StorageVolumeItem>().filter {
            it.storageVolume?.isRemovable == true && it.storageVolume.isPrimary == false
        })
    }

    /** The header's arrow is about to start a backup: the job started before is cancelled. */
    override fun cancel() {
        // Cancels with code 3, where a missing drive passes 5.
        FileJobService.cancelJob(backupPhotosViewModel.backupCount, 3)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Events arrive from creation until onDestroy, in the background too.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    //初始化布局
    override fun getContentLayoutId(): Int {
        return R.layout.fragment_photos_backup_list
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backupPhotosViewModel.clearTip()
        // The header is created in initData, so a view destroyed before that point has none to
        // release.
        if (::headerComponent.isInitialized) headerComponent.release()
        ImmersionBar.destroy(this)
        // 清除监听器
        recyclerView.clearOnScrollListeners()

        // Glide.with refuses a destroyed activity, so the pause is skipped while the activity is
        // going away; the memory cache below is cleared either way.
        if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
            val context = requireContext()
            Glide.with(context).pauseRequests()
        }
        // 释放 Glide 内存缓存
        Glide.get(requireContext()).clearMemory()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The status bar gets dark icons unless uiMode masked with UI_MODE_NIGHT_MASK equals
        // UI_MODE_NIGHT_YES, so a night theme gets light icons.
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.transparent)
            .statusBarDarkFont(
                (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
                        != Configuration.UI_MODE_NIGHT_YES
            )
            .transparentNavigationBar()
            .navigationBarColor(R.color.half_transparent)
            .init()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            // A non-null bundle means the view is being rebuilt from saved state; the backup job
            // keyed by backupCount is then cancelled with code 3.
            FileJobService.cancelJob(backupPhotosViewModel.backupCount, 3)
        }
    }

    override fun initData() {
        //进行RecyclerView的初始化
        recyclerView.addOnItemTouchListener(BackupScrollTouchListener(this))
        //监听加载媒体资源的事件
        lifecycleScope.launch {
            // debounce merges a burst of changes into one value after 2 s without a new one. The
            // reload runs in its own lifecycleScope launch, so collectLatest cancelling this block
            // does not stop a reload already started.
            backupPhotosViewModel.pendingMedias.asFlow().debounce(2000L).collectLatest {
                val isRecyclerViewScrolling = recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE
                val isRefreshingOrLoading = refreshLayout.state == RefreshState.Refreshing || refreshLayout.state == RefreshState.Loading
                // An emission that fails any of the three checks is dropped, not retried; the list
                // only catches up on the next pendingMedias change or a load-more.
                if (!loadingFlag.get() && !isRecyclerViewScrolling && !isRefreshingOrLoading) {
                    lifecycleScope.launch {
                        val items = withContext(Dispatchers.IO) {
                            // This reloads every item up to the currentPage that load-more has
                            // reached.
                            loadPage(currentPage, pageSize) ?: ArrayList()
                        }
                        photosAdapter.updateData(items)
                        // Set after updateData, so the adapter receives the new items and then the
                        // status in force at that moment.
                        photosAdapter.backupStatus = backupPhotosViewModel.backupStatus.value
                        if (requireActivity().isDestroyed.not() && requireActivity().isFinishing.not()) {
                            Glide.with(requireContext()).resumeRequests()
                        }
                    }
                }
            }
        }

        //监听备份提示框
        backupPhotosViewModel.dialogTip.observe(
            viewLifecycleOwner
        ) { dialogTip ->
            val activity1 = requireActivity()
            // Only codes 1, 2, 4, 5 and 100 show a dialog; a null tip or any other code does
            // nothing.
            when (dialogTip?.failCode) {
                1 -> {
                    val descList: ArrayList<DialogWithIconUtil.DescBean> =
                        java.util.ArrayList<DialogWithIconUtil.DescBean>()
                    // This fragment also receives MessageEvent, but its handler has no case for
                    // this key, so the post only affects other subscribers.
                    EventBus.getDefault()
                        .post(MessageEvent().apply { this.key = "event_change_to_drive_page" })
                    // A missing transferInfo or count becomes 0, which is used both as the format
                    // argument and as the dialog's number text.
                    val backupCount = dialogTip.transferInfo?.copiedCount?.toInt() ?: 0
                    descList.add(
                        DialogWithIconUtil.DescBean(
                            activity1.getString(
                                R.string.app_album_items_num_backed_up,
                                backupCount
                            ), backupCount.toString()
                        )
                    )
                    DialogWithIconUtil.createDialog(
                        activity = activity1,
                        iconResId = R.drawable.icon_dialog_success,
                        descList = descList,
                        title = activity1.getString(R.string.app_album_backup_completed_dialog_title),
                        onOkClick = {
                            it.dismiss()
                        })
                }

                2 -> {
                    AlbumBackupDialogHelper.showNoSpaceDialog(
                        activity1,
                        dialogTip,
                        { dialog1: android.app.AlertDialog ->
                            dialog1.dismiss()
                        },
                        null
                    )
                }

                // For both connection codes, dismissing the dialog also finishes the activity.
                4, 5 -> {
                    AlbumBackupDialogHelper.showConnectErrorDialog(
                        activity1,
                        { dialog1: android.app.AlertDialog ->
                            dialog1.dismiss()
                            activity1.finish()
                        }
                    )
                }

                100 -> {
                    AlbumBackupDialogHelper.showOtherErrorDialog(
                        activity1,
                        { dialog1: android.app.AlertDialog ->
                            dialog1.dismiss()
                        },
                        null
                    )
                }
            }
        }

        // Observed with the fragment, not the view, as owner, so it stays active from here until
        // onDestroy. The window keeps the screen on only while the status reports running.
        backupPhotosViewModel.backupStatus.observe(
            this,
            Observer<BackupStatus> { status ->
                if (status.isRunning) {
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                } else {
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

                }
            })

        // The fragment is passed both as owner and as HeaderCallback, whose cancel() is
        // implemented above.
        headerComponent = AlbumHeaderViewComponent(
            this,
            includeBackupStatusLayout,
            false,
            this
        )
        headerComponent.initBackupViewModel(
            requireActivity(),
            this,
            backupPhotosViewModel
        )

        // Loads page 0, the 500 newest items; it may run alongside a debounced reload, which
        // loadPage's lock serializes.
        lifecycleScope.launch {
            val photos = withContext(Dispatchers.IO) {
                loadPage(0, pageSize)
            }
            photosAdapter.updateData(photos)
            photosAdapter.backupStatus = backupPhotosViewModel.backupStatus.value
        }

    }

    override fun initViews() {
        setActionBarVisible(true)
        setBackButtonVisible(true)
        setRightButtonVisible(false)
        titleView.text = getString(R.string.app_album_backup_list)
        refreshLayout.layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        val footerView = LayoutInflater.from(requireContext()).inflate(R.layout.refresh_layout_footer, null)
        val footer = LoadingFooterViewHolder(footerView)
        refreshLayout.setRefreshFooter(footer)
        // Pull-to-refresh is off; only the footer load-more, including auto and not-full triggers,
        // changes the list.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableOverScrollBounce(false)
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        refreshLayout.setReboundDuration(200)
        // currentPage is raised before the launch so this load captures its own page.
        // finishLoadMore runs at once, without waiting for the IO load. Past the end every trigger
        // still raises currentPage, and loadPage clamps the result to the list size.
        refreshLayout.setOnLoadMoreListener {
            val page = ++currentPage
            lifecycleScope.launch {
                val photos = withContext(Dispatchers.IO) {
                    loadPage(page, pageSize)
                }
                photosAdapter.updateData(photos)
                photosAdapter.backupStatus = backupPhotosViewModel.backupStatus.value
            }
            refreshLayout.finishLoadMore()
        }
        // Three columns per row.
        val layoutManager = GridLayoutManager(requireActivity(), 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = photosAdapter
        // 滚动时暂停 Glide 加载，停止后恢复
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Image loads pause while the finger drags and resume once the list settles or
                    // stops.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        if (requireActivity().isDestroyed.not() && requireActivity().isFinishing.not()) {
                            Glide.with(requireContext()).pauseRequests()
                        }
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        if (requireActivity().isDestroyed.not() && requireActivity().isFinishing.not()) {
                            Glide.with(requireContext()).resumeRequests()
                        }
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        if (requireActivity().isDestroyed.not() && requireActivity().isFinishing.not()) {
                            Glide.with(requireContext()).resumeRequests()
                        }
                    }
                }
            }
        })
        // The adapter is given a BackupListFragmentRef built from this fragment rather than the
        // fragment itself.
        photosAdapter.presenter = BackupListFragmentRef(this)
        recyclerView.addItemDecoration(ItemSpacingDecoration())
        // No item animator, so no item animations run when a full reload is applied.
        recyclerView.setItemAnimator(null)
    }

    /**
     * Locks on the fragment, so the loads from initData, the debounced reload and load-more run
     * one at a time on the IO dispatcher.
     */
    @Synchronized
    fun loadPage(page: Int, pageSize: Int): List<Media> {
        try {
            val toBackupList = backupPhotosViewModel.getToBackupList()
            // end is the exclusive index after the last item of the page: page 1 with 500 gives
            // 1000; with 730 items actualEnd becomes 730 and all 730 are returned.
            val end = (page + 1) * pageSize
            val size = toBackupList.size
            val actualEnd = if (end > size) size else end
            // Sorts a copy by timestamp, largest first, then keeps the first actualEnd items; an
            // empty source yields an empty list.
            return toBackupList.sortedWith { first, second ->
                second.timestamp.compareTo(first.timestamp)
            }.slice(0 until actualEnd)
        } catch (e: ConcurrentModificationException) {
            // When the source changes during the sort, the error is logged and the adapter's
            // current items are returned unchanged.
            com.tencent.mars.xlog.Log.e(
                "PhotosBackupListFragment",
                e.stackTraceToString()
            )
        }
        return photosAdapter.items
    }

    /**
     * Delivered on the main thread, so the snackbar calls below touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        Log.i("PhotosBackupListFragment", "onMessageEvent: ${event.key}")
        when (event.key) {
            "event_show_deleting_snack_bar" -> {
                // The in-progress messages (deleting, saving) stay until hidden and add a cover;
                // the finished messages (deleted, saved) use the finish icon, the default duration
                // and no cover. Each text comes from AppContextHolder.context or, when null, the
                // application.
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    recyclerView,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getString(
                        com.elnolix.base.media.R.string.deleting
                    ),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    isAddCover = true)
            }
            "event_show_deleted_snack_bar" -> {
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    recyclerView,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getString(
                        com.elnolix.base.media.R.string.deleted
                    ),
                    imageRes = com.elnolix.base.media.R.drawable.icon_finish,
                    isAddCover = false
                )
            }
            "event_show_saving_snack_bar" -> {
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    recyclerView,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getString(
                        com.elnolix.base.media.R.string.saving
                    ),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    isAddCover = true)
            }
            "event_hide_snack_bar" -> {
                // Hides only when a snackbar has been stored; LoadingSnackbar's loadingDialog is
                // dismissed as well, when present.
                val bar = snackBar
                if (bar != null) {
                    android.util.Log.d("SnackBarUtil", "Hide SnackBar")
                    bar.dismiss()
                    LoadingSnackbar.loadingDialog?.dismiss()
                }
            }
            "event_show_saved_snack_bar" -> {
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                     view = recyclerView,
                     context = requireContext(),
                     text = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.getString(
                        com.elnolix.base.media.R.string.saved
                         ),
                     imageRes = com.elnolix.base.media.R.drawable.icon_finish,
                     isAddCover = false)
            }
        }
    }
}
