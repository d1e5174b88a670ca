/*
 * Lets the user pick a storage volume as the album backup destination and shows the chosen volume
 * as a card with a usage bar. Assigning destinationStorageItem swaps between the empty layout and
 * that card and keeps the backup status in the shared view model in step. Both layouts start a
 * flow that asks for storage permission and then opens the picker made by IFileManagerService.
 * Opening it is either immediate or left to onStoragePermissionGranted while the request is
 * pending. When the "event_finish_set_album_destination" event arrives, a writable volume's uuid
 * is published to the view model and the next setup step is announced on EventBus.
 */
package com.elnolix.app.album.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.android.files.navigation.StorageVolumeItem
import com.elnolix.app.album.R
import com.elnolix.app.album.viewmodel.AlbumMainViewModel
import com.elnolix.app.filemanager.fragment.FragmentResultDispatcher
import com.elnolix.base.router.service.IFileManagerService
import com.elnolix.kernel.util.ValueDelegate
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.tencent.mars.xlog.Log
import app.router.AppContextHolder
import org.greenrobot.eventbus.EventBus
import listener.SelectAlbumListener
import event.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.e
import org.slf4j.helpers.y
import org.slf4j.helpers.z
import router.ServiceRouter
import dialogs.DialogCountdownTimer

class AlbumBackupDestinationSetFragment : FilePermissionFragment(), SelectAlbumListener {

    private val destinationContainer: View by bindFragmentView(R.id.app_album_destination_container, this)
    private val backupDestinationTitle: View by bindFragmentView(R.id.backup_destination_title, this)
    private val backupDestinationTips: View by bindFragmentView(R.id.backup_destination_tips, this)
    private val destinationEmptyView: View by bindFragmentView(R.id.app_album_destination_layout, this)
    private val destinationIncludeView: View by bindFragmentView(R.id.include_destination_layout, this)
    private val destinationBanner: ImageView by bindFragmentView(R.id.app_album_set_destination_imageview, this)

    /**
     * Scoped to the activity, so backupStatusLiveData and selectionLiveData are the same instances
     * that the host activity's other fragments see.
     */
    private val viewModel: AlbumMainViewModel by activityViewModels { com.elnolix.android.files.base.LambdaViewModelFactory { AlbumMainViewModel() } }


    private val service: IFileManagerService by lazy {
        ServiceRouter.navigation(IFileManagerService::class.java) as IFileManagerService
    }

    @JvmField
    val destinationStorageItemDelegate = ValueDelegate<StorageItem?> {
        if (it == null) {
            destinationEmptyView.visibility = View.VISIBLE
            destinationIncludeView.visibility = View.GONE
            // With no destination, backup is reported as not ready, so backupStatusLiveData is
            // false whenever the empty layout shows.
            viewModel.backupStatusLiveData.value = false
        } else {
            destinationEmptyView.visibility = View.GONE
            destinationIncludeView.visibility = View.VISIBLE
            val view = destinationIncludeView
            // Any exception while binding the card is caught and logged, so a bad item leaves a
            // partly filled card instead of a crash.
            try {
                view.outlineSpotShadowColor = AppContextHolder.getAppContext().getColor(R.color.color_shadow_0)
                view.isEnabled = true
                val mainContainer = view.findViewById<View>(R.id.item_root_view)
                mainContainer.isSelected = false
                // Tapping the card again follows the same path as the empty layout once its
                // first-time dialog is past: ask for permission, and open the picker now only if
                // no request is pending.
                mainContainer.e {
                    requestStoragePermission()
                    /**
                     * 路径选择页面
                     */
                    if (!fileManagerViewModel.isStoragePermissionPending()) {
                        showDestinationPicker()
                    }
                }

                val titleText = view.findViewById<TextView>(R.id.titleText)
                val titleTotal = view.findViewById<TextView>(R.id.titleTotal)
                val subtitleUsed = view.findViewById<TextView>(R.id.subtitleUsed)
                val subtitleFree = view.findViewById<TextView>(R.id.subtitleFree)
                val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                val progress = it.usageSize
                val storageSize = it.totalSize
                // Multiplying before dividing keeps integer precision: usage 30 of total 120 gives
                // 3000 / 120 = 25, while 30 / 120 * 100 would give 0.
                progressBar.progress = ((progress * 100) / storageSize).toInt()
                titleText.text = it.getTitle(titleText.context)
                titleTotal.text = it.getTotalSizeString(titleTotal.context)
                // The used and free lines are only rewritten when a size string is returned, so a
                // null keeps the text already shown.
                it.getUsageSizeString(subtitleUsed.context)?.let { str ->
                    val string = AppContextHolder.getAppContext().getString(R.string.app_filemanager_used_tip)
                    subtitleUsed.text = String.format(string, str)
                }

                it.getFreeSizeString(subtitleFree.context)?.let { str ->
                    val string = AppContextHolder.getAppContext().getString(R.string.app_filemanager_free_tip)
                    subtitleFree.text = String.format(string, str)
                }
                val deleteImage = view.findViewById<ImageView>(R.id.delete_image)
                deleteImage.visibility = View.VISIBLE
                // The delete icon slot is reused to show a forward arrow on the card.
                deleteImage.setImageResource(R.drawable.icon_next)

            } catch (e: Exception) {
                Log.e(TAG, "storage bind view fail: " + e.stackTraceToString())
            }
        }
    }



    private var destinationStorageItem: StorageItem? by destinationStorageItemDelegate

    val fileManagerService: Lazy<IFileManagerService>
        get() = lazyOf(service)

    fun getMainViewModel(): AlbumMainViewModel = viewModel

    fun getDestinationIncludeView2(): View = destinationIncludeView

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_album_backup_destination_set
    }

    override fun initViews() {

    }

    override fun initData() {
        setActionBarVisible(false)
        Glide.with(this)
            .asGif()
            .load(R.drawable.app_album_initial_backup)
            .into(destinationBanner)
        // From Android R upward, the first tap shows the auto-create-folder dialog. After the
        // preference flag is stored as true, which AutoCreateDialogOnBind does, the tap goes
        // straight to permission and picker. Below R, an explanatory dialog is shown instead.
        destinationEmptyView.e {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                /**
                 * 页去选择路径页面
                 */
                if (!CoreMmkvHolder.defaultMMKV.decodeBool("show_auto_create_folder_dialog", false)){
                    val layoutRes = R.layout.dialog_auto_create_folder_layout
                    val dialog = DialogCountdownTimer.create(AutoCreateDialogBinder(this, layoutRes))
                    dialog.show()
                    // Not cancelable, so the back key and outside taps cannot close it; the user
                    // has to act inside the dialog.
                    dialog.setCancelable(false)
                }else{
                    requestStoragePermission()
                    /**
                     * 路径选择页面
                     */
                    if (!fileManagerViewModel.isStoragePermissionPending()) {
                        showDestinationPicker()
                    }
                }
            } else{
                //版本不支持
                showDialog(
                    activity = requireActivity(),
                    message = getString(R.string.android_sdk_version_tip),
                    onConfirm = {
                        it.dismiss()
                        requireActivity().finish()
                    },
                )
            }
        }
        destinationBanner.z()
        destinationContainer.y()
        backupDestinationTitle.y()
        backupDestinationTips.y()
        destinationEmptyView.y()
        destinationIncludeView.y()
        destinationBanner.y()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Runs on the main thread and reacts only when the current destination is a
        // StorageVolumeItem; other items and other event keys are ignored.
        if (event.key == "event_finish_set_album_destination" && destinationStorageItem is StorageVolumeItem) {
            //check write permission
            var valid = false
            val item = destinationStorageItem as StorageVolumeItem?
            if (item?.path?.let { java.io.File(it) }?.canWrite() == true) {
                // The volume uuid becomes the shared selection before the next-step event is
                // posted, so listeners of that event can read it.
                viewModel.selectionLiveData.value = item.storageVolume?.uuid
                EventBus.getDefault().post(MessageEvent().apply {
                    key = "next_album_destination_setup"
                })
                valid = true
            }

            if (valid) {
                return
            }

            val msg = getString(R.string.app_file_manager_backup_fail_other_error)

            showDialog(
                activity = requireActivity(),
                message = msg,
                onConfirm = {
                    it.dismiss()
                },
            )
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onSelectionChanged(selecting: Boolean) {
        if (!selecting) {
            // Once selection mode ends, backup readiness is recomputed from whether a destination
            // is currently set.
            viewModel.backupStatusLiveData.value = destinationStorageItem != null
        }
    }


    override fun onStoragePermissionGranted() {
        // Handles the pending case left by the earlier isStoragePermissionPending checks by
        // opening the picker once permission arrives.
        super.onStoragePermissionGranted()
        /**
         * 路径选择页面
         */
        showDestinationPicker()
    }

    override fun getTargetActivityClass(): Class<*> = AlbumInitialMainFragment::class.java

    override fun onStorageListReady(list: List<StorageItem>) {
        // Reads the current volumes from StorageVolumes rather than the passed list; ids are
        // compared as strings.
        val livedata = StorageVolumes.getInstance()
        val devices = livedata.value!!
        var storageItem: StorageItem? = null
        devices.forEach { storage ->
            if (destinationStorageItem?.id.toString() == storage.id.toString()) {
                storageItem = storage
            }
        }
        // If the saved destination is no longer among the volumes, it is cleared, which brings
        // back the empty layout and sets backup status to false.
        if (storageItem == null) {
            destinationStorageItem = null
        }
    }

    fun showDestinationPicker() {
        val list = ArrayList<String>()
        // The current destination id goes in the highlight list; with no destination, a single
        // empty entry is passed.
        list.add(destinationStorageItem?.id?.toString() ?: "")

        val bundle = Bundle()
        bundle.putString("select_from", "album")
        bundle.putStringArrayList("select_highlight_list",list)
        (ServiceRouter.getInstance().navigation(IFileManagerService::class.java) as IFileManagerService).let {
            val picker = it.createFragment(bundle).apply {
                // The picker reports its result back to this fragment through
                // FragmentResultDispatcher with request value 2.
                resultListener = FragmentResultDispatcher(this@AlbumBackupDestinationSetFragment, 2)
            }
            picker.show(requireActivity().supportFragmentManager, picker.tag)
        }
    }

    companion object{
        private const val TAG = "AlbumSetBackupDestination"
    }
}
