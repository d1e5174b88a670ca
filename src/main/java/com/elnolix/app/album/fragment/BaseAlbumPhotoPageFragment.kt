/*
 * Base fragment for the album photo pages: it switches the page between loading, empty,
 * no-permission, no-drive and content states, and sets up a SmartRefreshLayout that only pulls to
 * load more. Paging requests from the refresh layout go through loadData and refreshTitle, which
 * by default fall through to the subclass's loadMoreByPage. Select mode is entered through
 * isEnterSelectMode, which builds a new DragSelectTouchHelper over baseAdapter;
 * handleDragSelectTouch and startDragSelection then activate that helper at a cell. Subclasses
 * must assign baseAdapter before select mode is used, and they receive the storage list reduced to
 * removable, non-primary volumes through onDriveListReady.
 */
package com.elnolix.app.album.fragment

import android.content.Context
import android.os.Bundle
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumeItem
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.router.AppContextHolder
import com.afollestad.dragselectrecyclerview.Mode
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.base.LambdaViewModelFactory
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.BasePhotoGroupAdapter
import com.elnolix.app.album.view.LoadingFooterViewHolder
import com.elnolix.app.album.view.NoDriveViewComponent
import com.elnolix.app.album.viewmodel.AlbumStateViewModel
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.enums.GroupByType
import com.elnolix.base.router.service.IFileManagerService
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import app.album.decor.ItemSpacingDecoration
import dragselect.DragSelectTouchHelper
import kotlin.math.abs
import metrics.DensityUtil
import org.slf4j.helpers.c_2
import router.ServiceRouter

/**
 * 功能：封装图片页面的基类，实现页面通用逻辑
 *
 */
abstract class BaseAlbumPhotoPageFragment : FilePermissionFragment() {

    /**
     * Read by onBackPressed: the YEAR grouping never lets Back leave select mode.
     */
    protected abstract val groupByType: GroupByType

    val recyclerView: RecyclerView by bindFragmentView(R.id.recycler_view, this)
    protected val refreshLayout: SmartRefreshLayout by bindFragmentView(R.id.refresh_view, this)
    internal val storageContainer: View by bindFragmentView(R.id.storage_item_layout, this)
    private val filterLayout: View by bindFragmentView(R.id.filter_layout, this)
    protected val bottomLayout: View by bindFragmentView(R.id.bottom_layout, this)
    protected val bottomMarginView: View by bindFragmentView(R.id.bottom_margin_view, this)
    protected val filterTypeContainer: View by bindFragmentView(R.id.filter_type_container, this)
    protected val filterTypeImageView: ImageView by bindFragmentView(R.id.album_filter_imageview, this)
    val filterTypeTextView: TextView by bindFragmentView(R.id.album_filter_textview, this)
    val quitSelectView: ImageView by bindFragmentView(R.id.album_quit_select_imageview, this)
    protected val selectedNum: TextView by bindFragmentView(R.id.album_selected_num, this)
    private val emptyView: View by bindFragmentView(R.id.file_item_empty_view, this)

    private val noPermissionView: View by bindFragmentView(R.id.file_item_no_permission_view, this)
    private val loadingView:View by bindFragmentView(R.id.file_item_loading_view, this)
    private val loadingImageView: ImageView by bindFragmentView(R.id.loading_image_view, this)
    private val goToSetting: View by bindFragmentView(R.id.btn_go_to_setting, this)
    private val noPermissionTipView: TextView by bindFragmentView(R.id.no_permission_tip, this)

    /**
     * Shown and hidden like the other state views, and also handed to noDriveComponent, which is
     * built lazily on the first showNoDetectDrive.
     */
    private val noDetectDriveIncludeView: View by bindFragmentView(R.id.no_detect_drive_view_stub, this)

    private val insertDriveImageView:View by bindFragmentView(R.id.app_album_insert_drive_imageview, this)
    private val emptyLayout:View by bindFragmentView(R.id.empty_layout, this)

    /**
     * lateinit: subclasses must assign it before isEnterSelectMode(true) or the quit button runs,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    protected lateinit var baseAdapter: BasePhotoGroupAdapter

    /**
     * Holds at most one helper; isEnterSelectMode detaches the old one before attaching a new one,
     * so two helpers never run on the list together.
     */
    private var dragSelectHelper: DragSelectTouchHelper? = null

    /**
     * Resolved on first access; onBackPressed reads its backupCount when it cancels a running file
     * job.
     */
    val backupPhotosViewModel by lazy {
        BackupPhotosViewModelHelper.backupPhotosViewModel.value
    }

    private val noDriveComponent:NoDriveViewComponent by lazy { NoDriveViewComponent(noDetectDriveIncludeView) }

    /**
     * activityViewModels scopes this to the activity, so every page in the same activity shares
     * one AlbumStateViewModel; the factory only runs when none exists yet.
     */
    private val albumHomeViewModel: AlbumStateViewModel by activityViewModels {
        LambdaViewModelFactory { AlbumStateViewModel() }
    }

    // 拖动选择的触摸状态
    private var touchStartX = 0f
    private var touchStartY = 0f
    /**
     * The + 0.5f rounds to the nearest pixel, e.g. density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    private val touchSlop = (10 * DensityUtil.density + 0.5f).toInt()  // 10dp 转 px
    /**
     * Makes sure a single gesture turns drag selection on only once.
     */
    private var isDragSelecting = false

    var savedScrollOffset = 0


        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            c_2.z(insertDriveImageView)
            c_2.y(insertDriveImageView)
            c_2.y(emptyLayout)

            // Sizes the spacer to the navigation bar's bottom inset (e.g. 48 px with a 48 px bar),
            // so the bottom layout clears it. The insets are returned unconsumed so other
            // listeners still get them.
            ViewCompat.setOnApplyWindowInsetsListener(bottomMarginView) { v, insets ->
                v.layoutParams.height = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.requestLayout()
                insets
            }
            setActionBarVisible(false)
            refreshLayout.layoutParams.width=ViewGroup.LayoutParams.MATCH_PARENT
            refreshLayout.layoutParams.height=ViewGroup.LayoutParams.MATCH_PARENT

            val loadingFooterView = LayoutInflater.from(requireContext()).inflate(R.layout.refresh_layout_footer,null)
            refreshLayout.setRefreshFooter(LoadingFooterViewHolder(loadingFooterView))
            // Pull-down refresh is off; only the footer's load-more is used.
            refreshLayout.setEnableRefresh(false)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            refreshLayout.setReboundDuration(100)
            refreshLayout.setEnableOverScrollBounce(false)

            // Lets short lists, which cannot scroll to the bottom, still trigger load-more.
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true)

            // Pulling to load more always asks for the next page with isLoadMore = true.
            // 设置加载更多监听后同步加载更多开关
            refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { loadData(true) })

            noPermissionTipView.typeface = AppUtils.getAppTypeface()
            selectedNum.typeface = AppUtils.getAppTypeface()
            // The settings button launches the inherited all-files permission request.
            c_2.e(goToSetting) {
                allFilesPermissionLauncher.launch(Unit)
            }
            // Added before any drag helper; RecyclerView offers touch events to its item touch
            // listeners in the order they were added, so the scroll-bar edge is claimed first.
            recyclerView.addOnItemTouchListener(dragIgnoreScrollBarEventListener())
            recyclerView.addItemDecoration(ItemSpacingDecoration())
            // The quit button leaves select mode and clears the selected flag on every photo in
            // every group.
            c_2.e(quitSelectView) {
                isEnterSelectMode(false)
                baseAdapter.selectMode = false
                baseAdapter.items.forEach {
                    it.photos.forEach { p ->
                        p.setIsSelected(false)
                    }
                }
                // The payload lets the adapter rebind only the selection state instead of
                // redrawing each row.
                baseAdapter.notifyItemRangeChanged(0, baseAdapter.countItems(), "EXIT_SELECT_MODE")
            }
        }
    /**
     * Runs the subclass hook first, then swaps the filter controls for the quit button and
     * counter, and resets the counter to "0" in both directions.
     */
    protected fun isEnterSelectMode(isSelectMode:Boolean){
        onSelectModeChanged(isSelectMode)
        filterTypeContainer.visibility = if (!isSelectMode) View.VISIBLE else View.GONE
        quitSelectView.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        selectedNum.visibility = if (isSelectMode) View.VISIBLE else View.GONE
        selectedNum.text = "0"
        AppContextHolder.setVisible(bottomLayout, isSelectMode)

        if (isSelectMode) {
            dragSelectHelper?.let {
                recyclerView.removeOnItemTouchListener(it)
            }
            // A fresh helper on every entry into select mode, bound to the current baseAdapter in
            // RANGE mode; the -1/false call leaves it inactive until a drag or long press
            // activates it.
            this.dragSelectHelper = DragSelectTouchHelper(requireContext(), baseAdapter).apply {
                    scrollUpAreaHeight = resources.getDimensionPixelSize(R.dimen.sw_180pt)
                    scrollDownAreaHeight = resources.getDimensionPixelSize(R.dimen.sw_40pt)
                    mode = Mode.RANGE
                    setDragSelectActive(-1, false)

                }
            dragSelectHelper?.dragSelectCallback = object : DragSelectTouchHelper.DragSelectCallback {
                    override fun onDragSelectionStart(mode: Int) {

                    }

                    override fun onDragSelectionEnd(mode: Int) {

                    }

                }

                // The !! cannot fail: the field was assigned just above.
                recyclerView.addOnItemTouchListener(dragSelectHelper!!)
            } else {
                // On exit the helper is deactivated and detached but kept in the field; the next
                // entry removes it again before replacing it.
                dragSelectHelper?.setDragSelectActive(0, false)
                dragSelectHelper?.let {
                    recyclerView.removeOnItemTouchListener(it)
                }
            }
        }

    abstract fun onSelectModeChanged(isSelectedMode: Boolean)

    /**
     * Resumes Glide while the activity lives on, undoing a pause from pauseImageLoading, then
     * drops Glide's memory cache.
     */
    override fun onDestroy() {
            super.onDestroy()
            if (!requireActivity().isFinishing && !requireActivity().isDestroyed) {
                Glide.with(requireContext()).resumeRequests()
            }
            Glide.get(requireContext()).clearMemory()
        }

        /**
         * Skipped once the activity is finishing or destroyed. Within this class only onDestroy
         * resumes the requests.
         */
        protected fun pauseImageLoading() {
            if (!requireActivity().isDestroyed && !requireActivity().isFinishing) {
                Glide.with(requireContext()).pauseRequests()
            }
        }

        /**
         * Scrolls so the target row sits near the middle: with a height of 1600 px and density 3,
         * its top lands 800 - 240 = 560 px from the top.
         */
        fun scrollToPosition(position: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val height = recyclerView.height

            // Posted so the scroll runs after any pending layout; the height is read before
            // posting.
            recyclerView.post(object : Runnable {
                var targetPosition = position
                override fun run() {
                    layoutManager.scrollToPositionWithOffset(targetPosition, height / 2 - (80 * DensityUtil.density).toInt())
                }
            })
            // The second layout pass 100 ms later lets the rows settle after the jump.
            recyclerView.postDelayed({
                recyclerView.requestLayout()
            }, 100)
        }

        companion object {
            /**
             * Grid columns per grouping: 4 by month, 9 by year, 3 for every other grouping.
             */
            fun getSpanCount(groupByType: GroupByType): Int = when(groupByType) {
                GroupByType.MONTH -> 4
                GroupByType.YEAR -> 9
                else -> 3
            }
        }

        /**
         * Each show method sets all six state views, so only one state is visible at a time. The
         * filter bar stays visible for the empty, loading and content states.
         */
        fun showEmpty() {

            emptyView.visibility = View.VISIBLE
            refreshLayout.visibility = View.GONE
            filterLayout.visibility = View.VISIBLE
            noPermissionView.visibility = View.GONE
            noDetectDriveIncludeView.visibility = View.GONE
            loadingView.visibility = View.GONE
            // Clearing the request stops the loading GIF while it is hidden.
            Glide.with(loadingImageView).clear(loadingImageView)
        }

        fun showLoading() {
            emptyView.visibility = View.GONE
            refreshLayout.visibility = View.GONE
            filterLayout.visibility = View.VISIBLE
            noPermissionView.visibility = View.GONE
            noDetectDriveIncludeView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            // asGif decodes the drawable as an animated GIF; the other show methods clear it
            // again.
            val requestBuilder = Glide.with(loadingImageView).asGif()
            requestBuilder.load(R.drawable.loading).into(loadingImageView)
        }
    /**
     * The no-drive and no-permission states hide the filter bar as well as the list.
     */
    fun showNoDetectDrive(){
        refreshLayout.visibility = View.GONE
        emptyView.visibility = View.GONE
        filterLayout.visibility = View.GONE
        noPermissionView.visibility = View.GONE
        noDetectDriveIncludeView.visibility = View.VISIBLE
        // Builds the component on first use and fills its error layout every time the state is
        // shown.
        noDriveComponent.initErrorLayout(requireContext())
        loadingView.visibility = View.GONE
        Glide.with(loadingImageView).clear(loadingImageView)
    }
        fun showNoPermission() {
            refreshLayout.visibility = View.GONE
            emptyView.visibility = View.GONE
            filterLayout.visibility = View.GONE
            noPermissionView.visibility = View.VISIBLE
            noDetectDriveIncludeView.visibility = View.GONE
            loadingView.visibility = View.GONE
            Glide.with(loadingImageView).clear(loadingImageView)
        }

        /**
         * The only state that shows the refresh layout, and with it the list.
         */
        protected fun showContent() {
            emptyView.visibility = View.GONE
            refreshLayout.visibility = View.VISIBLE
            filterLayout.visibility = View.VISIBLE
            noPermissionView.visibility = View.GONE
            noDetectDriveIncludeView.visibility = View.GONE
            loadingView.visibility = View.GONE
            Glide.with(loadingImageView).clear(loadingImageView)
        }

    /** Hides the loading spinner and stops its GIF, leaving the other state views as they are. */
    protected fun hideLoading() {
        loadingView.visibility = View.GONE
        Glide.with(loadingImageView).clear(loadingImageView)
    }

    /**
     * Opens the sort/group sheet; the flag reaches it as the "isFromAlbum" argument.
     */
    fun showSortGroupDialog(showCloudItem:Boolean){
        val profileBundle = bundleOf(
            "isFromAlbum" to showCloudItem
        )
        // Peek and expanded heights are equal, so the sheet opens at half the screen and stays
        // there.
        val groupSortDialog = PhotoSortGroupRuleFragment().apply {
            peekHeight = halfScreenHeight()
            expandedHeight = halfScreenHeight()
        }
        groupSortDialog.arguments = Bundle().apply { putAll(profileBundle) }
        groupSortDialog.show(requireActivity().supportFragmentManager, groupSortDialog.tag)
    }

    /**
     * 屏幕高度的一半（像素）
     */
    private fun halfScreenHeight(): Int {
        // Uses the application context's window manager and the default display's metrics.
        val applicationContext = AppContextHolder.requireContext().applicationContext
        val windowManager = applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics().also { windowManager.defaultDisplay.getMetrics(it) }
        // For example, 2400 px tall gives 1200.
        return (displayMetrics.heightPixels * 0.5f).toInt()
    }

    /**
     * Both hooks fall back to regrouping through loadMoreByPage; by default isLoadMore is ignored,
     * and subclasses override these to page.
     */
    open fun refreshTitle() = loadMoreByPage()

    open fun loadData(isLoadMore: Boolean) = loadMoreByPage()

        override fun getContentLayoutId(): Int = R.layout.fragment_photo_list_page

        /**
         * 拦截靠近右侧滚动条区域的触摸
         */
        private fun dragIgnoreScrollBarEventListener() = object : RecyclerView.OnItemTouchListener{
            // Carries one gesture's state from its DOWN to its UP or CANCEL.
            var isIgnoreForScrollBar: Boolean = false
            override fun onInterceptTouchEvent(
                recyclerView: RecyclerView,
                e: MotionEvent
            ): Boolean {
                if (e.action == MotionEvent.ACTION_DOWN) {
                    // A DOWN within 10 dp of the right edge is intercepted: at density 3 on a 1080
                    // px wide list, any x above 1050 counts.
                    if (e.x + 10 * DensityUtil.density > recyclerView.width) {
                        isIgnoreForScrollBar = true
                        return true
                    }
                }
                // The rest of that gesture stays intercepted, so neither scrolling nor drag
                // selection sees it.
                if (e.action == MotionEvent.ACTION_MOVE && isIgnoreForScrollBar) {
                    return true
                }
                // A new gesture starts unclaimed.
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                    isIgnoreForScrollBar = false
                    return false
                }
                return false
            }

            // After an intercept returns true, RecyclerView delivers the remaining events here, so
            // the gesture's UP or CANCEL resets the flag in this method.
            override fun onTouchEvent(recyclerView: RecyclerView, e: MotionEvent) {
                if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
                    isIgnoreForScrollBar = false
                }
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

        }

    /**
     * Returns true when Back was consumed here, and false to let the host handle it.
     */
    fun onBackPressed(): Boolean {
        // In select mode, except under YEAR grouping, Back acts like the quit button.
        if(groupByType!= GroupByType.YEAR&&quitSelectView.visibility == View.VISIBLE){
            quitSelectView.performClick()
            return true
        }
        // While a file job runs, Back returns true at once; the job is cancelled and the page
        // closed only after the permission check passes.
        return if(FileJobHelper.isRunning()){
            ServiceRouter.getService(IFileManagerService::class.java).runAfterPermission(requireActivity()) {
                // Passes the backup count and a fixed code to the cancel call.
                FileJobHelper.cancelJob(backupPhotosViewModel.backupCount, 3)
                FragmentUtils.finish(this)
            }
            true
        }else{
            false
        }

    }

    /**
     * Fed by the item views with their adapter position. A mainly horizontal drag past touchSlop
     * starts range selection at that cell, while vertical movement is left to scrolling. For
     * example, dx 40, dy 10 and a slop of 28 start the selection.
     */
    fun handleDragSelectTouch(e: MotionEvent, position: Int) {
            // Does nothing outside select mode, which is detected by the quit button being
            // visible.
            if (quitSelectView.visibility != View.VISIBLE) return

            // 如果作业正在进行，禁用触摸
            if (FileJobHelper.isRunning()) return

            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = e.x
                    touchStartY = e.y
                    isDragSelecting = false
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - touchStartX
                    val dy = e.y - touchStartY

                    if (abs(dx) > abs(dy) && abs(dx) > touchSlop && !isDragSelecting) {
                        // The helper is null until select mode has been entered once.
                        dragSelectHelper?.setDragSelectActive(position, true)  // 使用传入的 position
                        isDragSelecting = true
                    }
                }

                // Only the local flag resets; the helper itself is deactivated when
                // isEnterSelectMode(false) runs.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    isDragSelecting = false
                }
            }
        }

    
    /** Select mode and the pending view, shared with the backup home (it hides the tabs while selecting). */
    protected val albumStateViewModel: AlbumStateViewModel get() = albumHomeViewModel

    /** The tab's views are bound here, once the base has set up the shared state views. */
    abstract fun initView()

    /**
     * Bridges the inherited initViews hook to the subclasses' initView.
     */
    override fun initViews() = initView()

    /** Regroups the page's current list with the current filter and grouping. */
    abstract fun loadMoreByPage()

    /** The pager tells the page whether it is the visible tab. */
    open fun updateViewState(isFragmentSelected: Boolean) {}

    /** The screen hosting the tab: the app restarts into it after the storage permission. */
    open fun getHostFragmentClass(): Class<*> = javaClass

    /**
     * Delegates to getHostFragmentClass, so a subclass overrides only that method.
     */
    override fun getTargetActivityClass(): Class<*> = getHostFragmentClass()

    /** The album pages look at the drives only: the mounted removable volumes, as in StorageVolumes.volumes. */
    override fun onStorageListReady(storageList: List<StorageItem>) {
        // Keeps only volume items whose storageVolume is removable and explicitly not primary. A
        // null storageVolume is dropped by the first check, so a primary removable card is
        // excluded too.
        onDriveListReady(storageList.filterIsInstance<StorageVolumeItem>().filter {
            it.storageVolume?.isRemovable == true && it.storageVolume.isPrimary == false
        })
    }

    /** A long press starts the drag selection at that cell. */
    fun startDragSelection(position: Int) {
        dragSelectHelper?.setDragSelectActive(position, true)
    }

    /**
     * Receives the filtered drive list, which may be empty.
     */
    abstract fun onDriveListReady(items: List<StorageVolumeItem>?)

}
