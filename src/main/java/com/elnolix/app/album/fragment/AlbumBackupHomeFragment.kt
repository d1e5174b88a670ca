/*
 * Runs the photo-backup home screen: a ViewPager2 of album list pages tied to a TabLayout, a
 * header bound to the shared backup view model, and an action bar with settings and exit buttons.
 * The view is built in two steps: initViews sets up the buttons and pager callback, then initData
 * attaches the adapter and tabs, creates the header and starts the observers. The backup and
 * album-state view models drive screen-on, tab visibility and swipe locking. EventBus messages,
 * registered for the whole fragment life, show or hide saving and deleting snackbars, switch pages
 * or finish the activity. onDestroyView undoes the view-scoped observers and header, and onDestroy
 * undoes the bus and process-lifecycle registrations.
 */
package com.elnolix.app.album.fragment

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.support2.AppUtils
import org.greenrobot.eventbus.EventBus as MessageBus
import com.elnolix.android.files.filelist.StorageListener as StorageListCallback
import callback.HeaderCallback
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.filejob.FileJobService
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.album.activity.AlbumBackupSetupActivity
import com.elnolix.app.album.adapter.AlbumListPagerAdapter
import com.elnolix.app.album.util.AlbumHeaderViewComponent
import com.elnolix.app.album.viewmodel.AlbumStateViewModel
import com.elnolix.app.album.viewmodel.BackupPhotosViewModel
import com.elnolix.app.album.viewmodel.BackupPhotosViewModelHelper
import com.elnolix.base.enums.BackupStatus
import com.elnolix.base.router.service.IFileManagerService
import com.elnolix.base.router.service.IMainService
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.android.files.base.LambdaViewModelFactory
import event.MessageEvent
import router.ServiceRouter as ErrorHelper
import app.router.AppContextHolder
import com.elnolix.android.files.navigation.StorageItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.lifecycle.PageChangeCallback
import router.ServiceRouter
import snackbar.BaseSnackbar
import com.google.android.material.tabs.TabLayoutMediator as TabPagerMediator
import unnamed.LoadingSnackbar


/**
 * Acts as the storage-list listener and as the header callback, so the header can call cancel on
 * it.
 */
class AlbumBackupHomeFragment : FilePermissionFragment(), StorageListCallback, HeaderCallback {

    private val includeLayout by bindFragmentView<View>(com.elnolix.app.album.R.id.include_layout, this)
    private lateinit var headerComponent: AlbumHeaderViewComponent
    /**
     * Taken from the helper's shared value on first use, not from this fragment's ViewModelStore,
     * so its LiveData outlives the view and needs the manual observer removal in onDestroyView.
     */
    private val backupPhotosViewModel: BackupPhotosViewModel by lazy {
        BackupPhotosViewModelHelper.backupPhotosViewModel.value
    }
    /**
     * Scoped to the activity, so select and pending modes are shared with the list pages of the
     * same activity; the lambda factory builds it with no arguments.
     */
    private val albumHomeViewModel: AlbumStateViewModel by activityViewModels { LambdaViewModelFactory { AlbumStateViewModel() } }
    private val viewPager by bindFragmentView<ViewPager2>(com.elnolix.app.album.R.id.viewPager, this)
    private val tabLayout by bindFragmentView<TabLayout>(com.elnolix.app.album.R.id.tabLayout, this)
    private lateinit var pagerAdapter: AlbumListPagerAdapter
    private val contentLayout by bindFragmentView<View>(com.elnolix.app.album.R.id.content_layout, this)

    /**
     * Starts true and is flipped by onPause and onResume.
     */
    private var isResumed = true

    /** SnackBar 实例 */
    private var snackBar: BaseSnackbar? = null

    private var isDialogShowing = false

    /**
     * Two instances with different second arguments, one per LiveData, so each can be removed on
     * its own in onDestroyView.
     */
    private val statusObserver = BackupTipObserver(this, 0)
    private val stateObserver = BackupTipObserver(this, 1)


    /**
     * Once the storage list arrives, the action bar and content are shown, as initViews also does.
     */
    override fun onStorageListReady(list: List<StorageItem>) {
        list.firstOrNull()
        setActionBarVisible(true)
        contentLayout.visibility = View.VISIBLE
    }

    override fun getContentLayoutId(): Int {
        return com.elnolix.app.album.R.layout.fragment_album_backup_home
    }



    /**
     * Added in onCreate and removed in onDestroy; ProcessLifecycleOwner lasts as long as the
     * process, so skipping the removal would keep this fragment referenced.
     */
    private val albumHomeLifecycleObserver = ProcessStateObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册 EventBus 订阅者
        MessageBus.getDefault().register(this)
        // Registered here rather than with the view, so bus events can arrive while no view
        // exists; onMessageEvent guards for that.
        ProcessLifecycleOwner.get().lifecycle.addObserver(albumHomeLifecycleObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 解订阅
        MessageBus.getDefault().unregister(this)
        ProcessLifecycleOwner.get().lifecycle.removeObserver(albumHomeLifecycleObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        backupPhotosViewModel.unregister(this@AlbumBackupHomeFragment)
        // headerComponent is lateinit and set in initData, so this needs initData to have run for
        // this view.
        headerComponent.release()
        ImmersionBar.destroy(this)
        /** 移除观察者*/
        backupPhotosViewModel.dialogTip.removeObserver(statusObserver)
        // observeForever has no owner to end it, so both observers must be removed here or they
        // would keep firing on a dead view.
        backupPhotosViewModel.failCode.removeObserver(stateObserver)

        // With no drive left, the volume the file screens had opened is forgotten.
        if (StorageVolumes.volumes.value.isNullOrEmpty()) {
            // Reloads the volume list when it is null or empty as the view goes away.
            StorageVolumes.load()
        }
    }

    override fun initViews() {
        setTitle(com.elnolix.app.album.R.string.app_album_photo_backup_title)
        setRightButtonVisible(true)
        setRightButton2Visible(true)
        // The settings screen (AlbumBackupSetupFragment) opens on its own page.
        setRightButtonClickListener {
            AlbumBackupSetupActivity.pageArgs.open(requireActivity(), null)
        }
        setRightButton2ClickListener {
            if (FileJobService.isRunning()) {
                // With a job running, cancelling and leaving wait until the permission check
                // passes; the job is cancelled before the main page opens.
                ServiceRouter.getInstance().getService(IFileManagerService::class.java).runAfterPermission(requireActivity()) {
                    FileJobService.cancelJob(backupPhotosViewModel.backupCount, 3)
                    ServiceRouter.getInstance().getService(IMainService::class.java).openMainPage(requireActivity())
                }
            } else {
                (ErrorHelper.getService(IMainService::class.java) as IMainService).openMainPage(requireActivity())
            }
        }
        StorageVolumes.volumes.value?.firstOrNull()
        setActionBarVisible(true)
        contentLayout.visibility = View.VISIBLE
        // A separate configurator instance runs once, just before the tab strip is first drawn.
        OneShotPreDrawListener.add(tabLayout, AlbumBackupHomeTabConfigurator(this))
        // Each page change goes to onTabSelected, which tells the child pages which one is
        // visible.
        viewPager.registerOnPageChangeCallback(PageChangeCallback { onTabSelected(it) })
    }

    override fun initData() {
        pagerAdapter = AlbumListPagerAdapter(0, this)
        viewPager.adapter = pagerAdapter
        // Keeps up to two pages on each side of the current one alive, so switching tabs does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(2)
        val tabConfigurator = AlbumBackupHomeTabConfigurator(this)
        val layoutMediator = TabPagerMediator(tabLayout, viewPager, tabConfigurator)
        // The mediator creates one tab per adapter page and keeps tab and page selection in step.
        layoutMediator.attach()
        tabLayout.addOnTabSelectedListener(CategoryTabStyler())
        headerComponent = AlbumHeaderViewComponent(this, includeLayout, true, this)
        // Needs requireActivity, so this can only run while the fragment is attached.
        headerComponent.initBackupViewModel(requireActivity(), this, backupPhotosViewModel)
        backupPhotosViewModel.dialogTip.observeForever(statusObserver)
        backupPhotosViewModel.failCode.observeForever(stateObserver)

        // 备份进行中时保持屏幕常亮
        val observer = Observer<BackupStatus> { status ->
            if (status.isRunning) {
                requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
        backupPhotosViewModel.backupStatus.observe(this, observer)


        albumHomeViewModel.selectMode.observe(viewLifecycleOwner) { isSelectModel: Boolean ->
            val isPendingMode1 = albumHomeViewModel.isPendingMode.value ?: false
            // Swiping is allowed only when both modes are off; e.g. select mode true with pending
            // false hides the tabs and disables swiping.
            tabLayout.visibility = if (!isSelectModel) View.VISIBLE else View.GONE
            viewPager.isUserInputEnabled = !isSelectModel && !isPendingMode1
        }
        albumHomeViewModel.isPendingMode.observe(viewLifecycleOwner) { isPendingMode: Boolean ->
            val isSelectModel1 = albumHomeViewModel.selectMode.value ?: false
            // Mirrors the select-mode observer: each reads the other flag's current value,
            // treating null as false.
            tabLayout.visibility = if (!isPendingMode) View.VISIBLE else View.GONE
            viewPager.isUserInputEnabled = !isPendingMode && !isSelectModel1
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // All branches but finish touch viewPager or requireContext, so without a view they are
        // dropped; finish only needs the activity.
        if (view == null && event.key != "event_finish_album_backup_all_init") return
        when (event.key) {
            "event_show_saving_snack_bar" -> {
                // Saving and deleting stay up indefinitely with a cover until a hide event; saved
                // and deleted show the finish icon with the default duration and no cover.
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    viewPager,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                        .getString(com.elnolix.base.media.R.string.saving),
                    duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
                    isAddCover = true
                )
            }

            "event_show_saved_snack_bar" -> {
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    viewPager,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                        .getString(com.elnolix.base.media.R.string.saved),
                    imageRes = com.elnolix.base.media.R.drawable.icon_finish,
                    isAddCover = false
                )
            }


            "event_show_deleting_snack_bar" -> {
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    viewPager,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                        .getString(com.elnolix.base.media.R.string.deleting),
                    duration = BaseTransientBottomBar.LENGTH_INDEFINITE,
                    isAddCover = true
                )
            }

            "event_show_deleted_snack_bar" -> {
                snackBar = LoadingSnackbar.showLoadingSnackbar(
                    viewPager,
                    requireContext(),
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                        .getString(com.elnolix.base.media.R.string.deleted),
                    imageRes = com.elnolix.base.media.R.drawable.icon_finish,
                    isAddCover = false
                )
            }

            "event_hide_snack_bar" -> {
                // Does nothing when no snackbar was ever shown here; otherwise it dismisses the
                // last one stored and the helper's loading dialog.
                snackBar?.let {
                    Log.d("SnackBarUtil", "Hide SnackBar")
                    it.dismiss()
                    LoadingSnackbar.loadingDialog?.dismiss()
                }

            }

            "event_finish_album_backup_all_init" -> {
                requireActivity().finish()
            }

            "event_change_to_drive_page" -> {
                // Switches the pager to its first page.
                viewPager.currentItem = 0
            }

            else -> {

            }
        }
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }
    companion object {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ib = ImmersionBar.with(this)
        ib.statusBarColor(android.R.color.transparent)
        // dark 深色
        ib.statusBarDarkFont(resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES)
        ib.transparentNavigationBar()
        ib.navigationBarColor(com.elnolix.app.album.R.color.half_transparent)
        ib.init()

    }

    /** Set while the app is in the background: results then go to notifications instead of dialogs. */
    @JvmField
    var isBackground = false

    /** The header's cancel: the drive went away while a backup ran, so the job stops. */
    override fun cancel() {
        // Uses the same call as the exit button, but without the permission check or navigation.
        FileJobService.cancelJob(backupPhotosViewModel.backupCount, 3)
    }

    /** The pager tells each list page whether it is the one shown now. */
    private fun onTabSelected(position: Int) {
        childFragmentManager.fragments.filterIsInstance<BaseAlbumPhotoPageFragment>().forEach {
            // Matches pages by the tag f followed by the position; e.g. position 1 marks the page
            // tagged f1 as shown and every other album page as hidden.
            it.updateViewState(it.tag == "f$position")
        }
    }
}
