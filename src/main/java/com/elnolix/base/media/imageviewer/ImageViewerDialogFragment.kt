/*
 * Hosts a full-screen photo pager with header and bottom control bars, plus snackbars that report
 * delete and save progress. onCreateView builds the binding by hand from the inflated layout.
 * onViewCreated connects the ViewPager2 to the adapter, the view model LiveData and a page-change
 * callback, and onDestroyView takes all of that down again and clears the shared c_2 fields.
 * selectPage either hands the page to the user callback at once or, after a fresh data submission,
 * defers it through a main-thread Handler message. Closing goes through onViewerCleared, which a
 * USB detach broadcast or a dismiss pager action can trigger, and it runs an exit transition or
 * dismisses.
 */
package com.elnolix.base.media.imageviewer

import album.PhotoEvent
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.gyf.immersionbar.ImmersionBar
import com.elnolix.base.bean.Photo
import com.elnolix.base.media.R
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.base.media.imageviewer.adapter.ViewerPagerAdapter
import com.elnolix.base.media.imageviewer.utils.EnterTransition
import com.elnolix.base.media.imageviewer.utils.ExitTransition
import com.elnolix.base.media.imageviewer.widgets.BackgroundView
import com.elnolix.base.media.imageviewer.widgets.InterceptLayout
import com.elnolix.base.router.service.IAlbumService
import com.elnolix.base.router.service.IFileManagerService
import com.elnolix.base.router.service.IMainService
import com.elnolix.kernel.util.showDialog
import com.tencent.mars.xlog.Log as XLog
import databinding.ImageViewerBinding
import databinding.ViewerControlsBinding
import event.MessageEvent
import app.router.AppContextHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2
import router.ServiceRouter
import unnamed.SnackBarUtil
import viewerconfig.DefaultImageController
import viewerconfig.DefaultImageTransformer
import k4.DefaultPhotoDataSource as EmptyPhotoDataSource
import kotlin.math.max

class ImageViewerDialogFragment(

) : FullScreenDialogFragment() {

    /**
     * Set only in onCreateView and cleared in onDestroyView, so binding throws through !! if it is
     * read outside that window, for example by an event that arrives late.
     */
    private var _binding: ImageViewerBinding? = null
    val binding: ImageViewerBinding get() = _binding!!
    /**
     * Scoped through ViewModelProvider(this), so its data lasts across view recreation for as long
     * as this fragment instance lives.
     */
    internal val viewModel by lazy { ViewModelProvider(this).get(ViewerViewModel::class.java) }
    private val actions by lazy { ViewModelProvider(this).get(ViewerControlsViewModel::class.java) }
    /**
     * Registered with LocalBroadcastManager in onStart and removed in onStop, so a detach
     * broadcast closes the viewer only while the fragment is started.
     */
    private val usbReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == detachAction) {
                onViewerCleared()
            }
        }
    }
    /**
     * Falls back to DefaultImageController when c_2.h is null; because it is lazy, the value is
     * fixed on first use and later changes to that field don't reach this instance.
     */
    @get:JvmName("getViewerCallback")
    internal val userCallback by lazy { c_2.h ?: DefaultImageController() }
    /**
     * Id of the first photo from the configured data source, or from EmptyPhotoDataSource when
     * none is set; first() throws if getPhotos returns an empty list.
     */
    val initKey by lazy { (c_2.e ?: EmptyPhotoDataSource()).getPhotos().first().id() }
    val transformer by lazy { c_2.f ?: DefaultImageTransformer() }
    /**
     * Reads binding on first access, so it must not be touched before onCreateView has set
     * _binding.
     */
    internal val adapter by lazy { ViewerPagerAdapter(initKey, binding.customLayout.root) }
    /**
     * Message code that selectPage uses to queue the deferred page selection and that
     * onDestroyView and selectPage use to cancel it.
     */
    private val viewerMessageWhat = 110
    private val adapterListener by lazy { ViewerItemListenerImpl(this) }
    private var snackBar: Snackbar? = null
    private val pagerCallback by lazy { ViewerPageChangeListener(this) }
    /**
     * Main-thread handler that scrollToNextPage uses for its delayed list resubmission; it is
     * separate from viewerHandler.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Local broadcast action that usbReceiver matches and that onStart puts into its IntentFilter.
     */
    private val detachAction = "local.usb.device.detached"

    /**
     * Takes the viewerMessageWhat messages to ViewerHandlerCallback. arg1 carries the page position
     * and obj carries that page's ViewHolder, as queued by selectPage after a data refresh.
     */
    private val viewerHandler: Handler by lazy { Handler(Looper.getMainLooper(), ViewerHandlerCallback(this)) }

    /**
     * Rebinds the page that shows the changed photo; when that page is the one on screen, the
     * album fragment from IAlbumService is bound to the photo as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PhotoEvent) {
        val snapshot = adapter.snapshot()
        val photo = event.photo
        val indexOf = snapshot.indexOf(photo)
        adapter.notifyItemChanged(indexOf)
        if (indexOf == binding.viewer.currentItem) {
            val service: IAlbumService = ServiceRouter.getService(IAlbumService::class.java)
            service.createAlbumFragment(this, binding.customLayout.root)?.bindPhoto(photo)
        }
    }

    /**
     * Maps string event keys to snackbar states over the pager and ignores any other key. The
     * progress variants use LENGTH_INDEFINITE, so they stay until event_hide_snack_bar arrives,
     * while the finished variants pass no duration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.key) {
            "event_show_deleted_snack_bar" -> {
                snackBar = SnackBarUtil.showSnackBar(
                    binding.viewer,
                    requireContext(),
                    AppContextHolder.requireContext().applicationContext
                        .getString(R.string.deleted),
                    R.drawable.icon_finish,
                    showLoading = false
                )
            }

            "event_show_deleting_snack_bar" -> {
                snackBar = SnackBarUtil.showSnackBar(
                    binding.viewer,
                    requireContext(),
                    AppContextHolder.requireContext().applicationContext
                        .getString(R.string.deleting),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    showLoading = true
                )
            }

            "event_show_saving_snack_bar" -> {
                snackBar = SnackBarUtil.showSnackBar(
                    binding.viewer,
                    requireContext(),
                    AppContextHolder.requireContext().applicationContext
                        .getString(R.string.saving),
                    duration = Snackbar.LENGTH_INDEFINITE,
                    showLoading = true
                )
            }

            "event_hide_snack_bar" -> {
                // Acts only if a snackbar was shown earlier; it also dismisses SnackBarUtil's
                // shared loading dialog when there is one.
                snackBar?.let {
                    Log.d("SnackBarUtil", "Hide SnackBar")
                    it.dismiss()
                    SnackBarUtil.loadingDialog?.dismiss()
                }
            }

            "event_show_saved_snack_bar" -> {
                snackBar = SnackBarUtil.showSnackBar(
                    binding.viewer,
                    requireContext(),
                    AppContextHolder.requireContext().applicationContext
                        .getString(R.string.saved),
                    R.drawable.icon_finish,
                    showLoading = false
                )
            }
        }
    }

    /**
     * When c_2.c is false, dismissal is requested at once, but the event bus registration and the
     * keep-screen-on flag are still set here; onDestroy undoes both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!c_2.c) {
            dismiss()
        }
        EventBus.getDefault().register(this)
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

    }

    /**
     * Each required view is looked up in turn, and the id of the first missing one is kept in
     * missingId or childId so the thrown NullPointerException names it. A binding left over from
     * an earlier call is reused instead of inflating again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val existing = _binding
        if (existing != null) {
            return existing.root
        }
        val view = inflater.inflate(R.layout.fragment_image_viewer_dialog, container, false)
        var missingId = R.id.background
        val background = ViewBindings.findChildViewById<BackgroundView>(view, missingId)
        if (background != null) {
            missingId = R.id.custom_layout
            val customLayout = ViewBindings.findChildViewById<View>(view, missingId)
            if (customLayout != null) {
                var childId = R.id.media_viewer_back_view
                // A missing control child leaves this block early, and control falls to the throw
                // after it, which reports childId; a complete lookup returns from onCreateView
                // inside the block.
                run {
                    if (ViewBindings.findChildViewById<ImageView>(customLayout, childId) == null) return@run
                    childId = R.id.media_viewer_bottom_layout
                    val mediaViewerBottomLayout =
                        ViewBindings.findChildViewById<LinearLayout>(customLayout, childId) ?: return@run
                    childId = R.id.media_viewer_date
                    if (ViewBindings.findChildViewById<TextView>(customLayout, childId) == null) return@run
                    childId = R.id.media_viewer_header_layout
                    val mediaViewerHeaderLayout =
                        ViewBindings.findChildViewById<LinearLayout>(customLayout, childId) ?: return@run
                    childId = R.id.media_viewer_time
                    if (ViewBindings.findChildViewById<TextView>(customLayout, childId) == null) return@run
                    val controls = ViewerControlsBinding(
                        customLayout as FrameLayout,
                        mediaViewerBottomLayout,
                        mediaViewerHeaderLayout
                    )
                    // From here the lookups go back to the root view, so a failure reports
                    // missingId through the throw that follows.
                    missingId = R.id.overlayView
                    val overlayView = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
                    if (overlayView != null) {
                        missingId = R.id.viewer
                        val viewer = ViewBindings.findChildViewById<ViewPager2>(view, missingId)
                        if (viewer != null) {
                            val created = ImageViewerBinding(
                                view as InterceptLayout,
                                background,
                                controls,
                                overlayView,
                                viewer
                            )
                            _binding = created
                            return created.root
                        }
                    }
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: " + customLayout.resources.getResourceName(childId)
                )
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Mirrors onCreate: unregisters from EventBus and clears keep-screen-on on the activity
     * window.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Pending select messages are dropped before the adapter loses its listener; then the pager
     * callback and the adapter are detached and the binding released. The c_2 fields are reset
     * last, so a later instance falls back to its default controller, data source and transformer.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ImmersionBar.destroy(this)
        viewerHandler.removeMessages(viewerMessageWhat)
        adapter.listener = null
        binding.viewer.unregisterOnPageChangeCallback(pagerCallback)
        binding.viewer.adapter = null
        _binding = null
        c_2.c = false
        c_2.d = null
        c_2.e = null
        c_2.f = null
        c_2.g = null
        c_2.h = null
    }

    /**
     * onStop removes the receiver again, so a detach broadcast is ignored while the dialog is not
     * started.
     */
    override fun onStart() {
        super.onStart()
        var intentFilter = IntentFilter()
        intentFilter.addAction(detachAction)
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(usbReceiver, intentFilter)
    }

    override fun onStop() {
        super.onStop()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(usbReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .transparentNavigationBar()
            .init()

        // Pads the bottom bar by the navigation bar inset so its controls sit above the
        // transparent navigation bar set up just above.
        ViewCompat.setOnApplyWindowInsetsListener(binding.customLayout.mediaViewerBottomLayout) { bottomLayout, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            bottomLayout.updatePadding(bottom = navigationBars.bottom)
            insets
        }

        // The listener is attached before the adapter goes on the pager; onDestroyView clears it
        // again.
        adapter.listener = adapterListener

        // The cast is guarded, so nothing changes if child 0 is not a RecyclerView.
        val rv = binding.viewer.getChildAt(0)
        (rv as? RecyclerView)?.apply {
            clipChildren = false
            itemAnimator = null // 关闭动画
        }

        binding.viewer.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        binding.viewer.registerOnPageChangeCallback(pagerCallback)
        // Keeps one page bound on each side of the current page.
        binding.viewer.offscreenPageLimit = 1

        binding.viewer.adapter = adapter

        // The gap between pages comes from the sw_16pt dimension through MarginPageTransformer.
        val dimensionPixel = AppContextHolder.requireContext().applicationContext
            .resources.getDimensionPixelSize(R.dimen.sw_16pt)
        binding.viewer.setPageTransformer(MarginPageTransformer(dimensionPixel))
        // Each new PagingData goes through fragmentPageChanged, which marks the next selectPage
        // call as following a refresh.
        viewModel.pagingData.observe(viewLifecycleOwner) {
            fragmentPageChanged(it)
        }

        viewModel.userInputEnabled.observe(viewLifecycleOwner) {
            // A null value turns swiping back on.
            binding.viewer.isUserInputEnabled = it ?: true
        }
        actions.pagerAction.observe(viewLifecycleOwner) {
            handlePagerAction(it)
        }
    }

    /**
     * The flag is set before submitting, so the selectPage that follows the new data defers to
     * viewerHandler instead of calling the user callback directly.
     */
    private fun fragmentPageChanged(it: PagingData<Photo>) {
        pendingPageChange = true
        adapter.submitData(viewLifecycleOwner.lifecycle, it)
    }

    /**
     * Does nothing while an enter or exit transition is running. Otherwise it finds the current
     * page's view by item id; if one is found, it runs ExitTransition toward the rect that the
     * transformer returns for that key, hides the controls and calls onRelease, and if none is
     * found it dismisses at once.
     */
    override fun onViewerCleared() {
        val tag = EnterTransition.isRunning
        if (tag) {
            return  // 已经在处理中，直接返回
        }

        val btag = ExitTransition.isRunning
        if (btag) {
            return  // 已经在处理中，直接返回
        }
        val currentList = viewModel.adapter.getPhotos()
        // Reads the view model list at the pager's current position, so that list has to stay in
        // step with the adapter's pages.
        val currentItem = (currentList[binding.viewer.currentItem] as Photo).id()
        val originalRecyclerView = binding.viewer
        val recyclerView = J5.b_2.N(
            originalRecyclerView,
            R.id.viewer_adapter_item_key,
            currentItem
        )
        XLog.d("ImageViewerDialogFragment", "currentItem is null, ${recyclerView == null}")
        if (recyclerView != null) {
            val rect = transformer.getView(recyclerView.getTag(R.id.viewer_adapter_item_key) as Long)
            // Color 0 is fully transparent in ARGB, so the backdrop is cleared before
            // ExitTransition starts.
            binding.background.changeBackgroundColor(0)
            (recyclerView.getTag(R.id.viewer_adapter_item_holder) as? RecyclerView.ViewHolder)?.let { holder ->
                ExitTransition.start(holder, rect, this)
                binding.customLayout.root.visibility = View.GONE
                userCallback.onRelease(recyclerView, holder)
            }

        } else {
            dismiss()
        }
    }

    /**
     * Slides the header up by its own height and the bottom bar down by its own height over 250
     * ms, then hides both and resets their translation to 0 so a later show starts from rest.
     * Heights are read at call time, so a bar that has not been laid out has height 0 and does not
     * move.
     */
    fun animateLayouts(mediaViewerHeaderLayout: LinearLayout, mediaViewerBottomLayout: LinearLayout) {
        // 上部分布局动画
        val upAnimator = ObjectAnimator.ofFloat(
            mediaViewerHeaderLayout,
            "translationY",
            0f,
            -mediaViewerHeaderLayout.height.toFloat()
        ).apply {
            interpolator = AccelerateInterpolator()
        }

        // 下部分布局动画
        val downAnimator = ObjectAnimator.ofFloat(
            mediaViewerBottomLayout,
            "translationY",
            0f,
            mediaViewerBottomLayout.height.toFloat()
        ).apply {
            interpolator = DecelerateInterpolator()
        }

        // 同时播放动画
        val animatorSet = AnimatorSet().apply {
            playTogether(upAnimator, downAnimator)
            duration = 250
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    // 设置初始位置
                    mediaViewerHeaderLayout.visibility = View.VISIBLE
                    mediaViewerBottomLayout.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 隐藏视图
                    mediaViewerHeaderLayout.visibility = View.GONE
                    mediaViewerBottomLayout.visibility = View.GONE

                    // 重置平移位置
                    mediaViewerHeaderLayout.translationY = 0f
                    mediaViewerBottomLayout.translationY = 0f
                }
            })
        }

        // 启动动画
        animatorSet.start()
    }


    /**
     * Extension functions kept in the companion so that package classes can call them through
     * ImageViewerDialogFragment.apply, as ViewerHandlerSelectAction does.
     */
    companion object {

        const val initialFlag = 0

        /**
         * Chooses the backdrop from the header's visibility: color_background_0 while the header
         * is shown, black while it is hidden.
         */
        @JvmStatic @JvmName("getBackgroundColor")
        internal fun ImageViewerDialogFragment.getBackgroundColor(): Int {
            return if (binding.customLayout.mediaViewerHeaderLayout.visibility == View.VISIBLE) {
                AppContextHolder.requireContext().applicationContext
                    .getColor(R.color.color_background_0)
            } else {
                AppContextHolder.requireContext().applicationContext
                    .getColor(R.color.black)
            }
        }

        /**
         * Carries out a named pager action from ViewerControlsViewModel. For the item actions the
         * second element of the pair holds an Int index, and unknown names do nothing.
         */
        internal fun ImageViewerDialogFragment.handlePagerAction(pair: Pair<String, Any>?) {
            if (pair == null) return
            when (pair.first) {
                "backToHome" -> {
                    val activity = requireActivity()
                    val filemanagerService: IFileManagerService =
                        ServiceRouter.getService(IFileManagerService::class.java)
                    // While a file job is running, the user must confirm before the main page
                    // opens; cancelling only closes the dialog.
                    val backing = FileJobHelper.isRunning()
                    if (backing) {
                        val replaceStr = activity.getString(R.string.app_filemanager_exit_while_backup_tip)
                        showDialog(
                            activity,
                            message = replaceStr,
                            onConfirm = { it ->
                                it.dismiss()
                                (ServiceRouter.getInstance().navigation(IMainService::class.java) as IMainService).openMainPage(activity)
                            },
                            onCancel = {
                                it.dismiss()
                            }
                        )
                    } else {
                        val service: IMainService = ServiceRouter.getService(IMainService::class.java)
                        service.openMainPage(activity)
                    }

                }

                "setCurrentItem" -> {
                    // A negative index is clamped to 0, so -3 selects page 0.
                    val index = max(pair.second as Int, 0)
                    binding.viewer.setCurrentItem(index)
                }

                "removeItems" -> {
                    val index = max(pair.second as Int, 0)
                    XLog.d("ImageViewerDialogFragment", "REMOVE_ITEMS index: $index")
                    // Removes the item directly from the view model's list and notifies the
                    // adapter of that single position, without submitting new PagingData.
                    val currentItems = viewModel.adapter.getPhotos() as MutableList<Photo>
                    currentItems.removeAt(index)
                    adapter.notifyItemRemoved(index)
                }

                "dismiss" -> {
                    onViewerCleared()
                }
            }

        }

        /**
         * True sets a black backdrop and false sets color_background_0, the same pair that
         * getBackgroundColor chooses between.
         */
        @JvmStatic @JvmName("applyBackground")
        internal fun ImageViewerDialogFragment.applyBackground(shouldApply: Boolean) {
            if (shouldApply) {
                val color = AppContextHolder.requireContext().applicationContext
                    .getColor(R.color.black)
                binding.background.changeBackgroundColor(color)
            } else {
                val color = AppContextHolder.requireContext().applicationContext
                    .getColor(R.color.color_background_0)
                binding.background.changeBackgroundColor(color)
            }
        }

        /**
         * Moves to the next page, clamped to the last index, and 200 ms later resubmits the copied
         * snapshot without the old page. Example: with 5 items and currentPosition 4, nextIndex 5
         * exceeds size 4, so the pager stays at 4; the delayed block then removes index 4 and
         * submits the remaining 4 photos.
         */
        internal fun ImageViewerDialogFragment.scrollToNextPage(currentPosition: Int) {
            val currentList = adapter.snapshot().toMutableList()

            val nextIndex = currentPosition + 1

            //超出范围判断
            val size = currentList.size - 1
            val nextPosition = if (nextIndex > size) size else nextIndex
            binding.viewer.setCurrentItem(nextPosition)

            // The copy was taken before the move, so the removal uses the positions as they were;
            // the guard skips it if currentPosition is outside that copy.
            handler.postDelayed({
                // 翻页后移除当前项并刷新数据
                if (currentPosition < currentList.size) {
                    currentList.removeAt(currentPosition)
                    // filterNotNull drops snapshot entries that are null, and the submission is
                    // tied to the fragment lifecycle rather than the view lifecycle.
                    this@scrollToNextPage.adapter.submitData(
                        this@scrollToNextPage.lifecycle,
                        PagingData.from(currentList.filterNotNull())
                    )
                }
            }, 200)
        }
    }

    /**
     * Set by fragmentPageChanged and cleared by the first selectPage after it, so only one page
     * selection per data submission takes the deferred path.
     */
    private var pendingPageChange = false
    /**
     * Takes a pager position, finds that page's view by item id and reads the ViewHolder stored in
     * its tag, returning quietly if either is missing. After a data refresh the holder is queued
     * to viewerHandler with a 100 ms delay and the position in arg1; otherwise any queued message
     * is dropped and the user callback gets the page at once.
     */
    fun selectPage(position: Int) {
        val currentList = viewModel.adapter.getPhotos()
        val currentItem = currentList[position] as Photo
        val id = currentItem.id()
        val recyclerView = J5.b_2.N(
            binding.viewer, R.id.viewer_adapter_item_key, id
        )
        val holder = recyclerView?.getTag(R.id.viewer_adapter_item_holder) as? RecyclerView.ViewHolder ?: return
        val playControl = holder.itemView.findViewById<View>(R.id.exo_play)
        val pauseControl = holder.itemView.findViewById<View>(R.id.exo_pause)
        val playerControlView = holder.itemView.findViewById<View>(R.id.playerControlView)

        //当前持有对象播放处理
        playControl?.visibility = View.VISIBLE
        pauseControl?.visibility = View.GONE
        playerControlView?.visibility = View.VISIBLE

        // 数据刷新后延迟处理选中页
        if (pendingPageChange) {
            pendingPageChange = false
            // Removing first leaves at most one queued message, so rapid refreshes act only on the
            // latest position.
            viewerHandler.removeMessages(viewerMessageWhat)

            viewerHandler.sendMessageDelayed(
                Message.obtain(viewerHandler, viewerMessageWhat, position, 0, holder), 100
            )
        } else {
            // 滑动切换页面
            viewerHandler.removeMessages(viewerMessageWhat)
            // The action passed here lets the callback move past this page through
            // scrollToNextPage.
            userCallback.onPageSelected(
                this, currentItem, holder, binding.customLayout.root,
                ViewerHandlerSelectAction(this, position,)
            )
        }
    }
}
