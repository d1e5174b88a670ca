/*
 * Drives the backup setup screen: three switches choose automatic backup and which media kinds to
 * back up, and every change is turned into an AllowedMediaType name in the activity-scoped
 * AlbumMainViewModel. Turning automatic backup off, or unchecking the last media kind, first asks
 * for confirmation and restores the switch on cancel. The fragment listens on EventBus only
 * between onCreateView and onDestroyView. When the finish event arrives, it persists the view
 * model's destination, auto status and media type to MMKV, replaces the stored album list off the
 * main thread, then finishes the activity.
 */
package com.elnolix.app.album.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.lifecycle.lifecycleScope
import com.elnolix.app.album.R
import com.elnolix.app.album.viewmodel.AlbumMainViewModel
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.db.repository.AlbumRepository
import com.elnolix.base.enums.AllowedMediaType
import event.MessageEvent
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.CoreMmkvHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @Description: 备份设置
 */
open class AlbumBackupInitSetupFragment : BaseFragment() {
    private val setupTitle by bindFragmentView<View>(R.id.backup_setup_title)
    private val rulesLayout by bindFragmentView<View>(R.id.backup_rules_layout)
    private val automaticallyCheckBox by bindFragmentView<SwitchCompat>(R.id.automatically_backup_checkbox)
    private val photosCheckBox by bindFragmentView<SwitchCompat>(R.id.photos_checkbox)
    private val videosCheckBox by bindFragmentView<SwitchCompat>(R.id.videos_checkbox)

    // Shared with the hosting activity
    private val viewModel by activityViewModels<AlbumMainViewModel> { { AlbumMainViewModel() } }
    /**
     * Kept as a separate Lazy so subclasses can share the same instance; the repository is built
     * on first use, on the IO dispatcher in onMessageEvent.
     */
    protected val albumRepositoryDelegate = lazy { AlbumRepository() }
    private val albumRepository by albumRepositoryDelegate

    //选中相册是否有变化
    private var isAlbumsChanged = false

    // The settings screen (AlbumBackupSetupFragment) works on the same views and state.
    protected val setupTitleDelegate: View get() = setupTitle
    protected val rulesLayout2: View get() = rulesLayout
    protected val automaticallyCheckBox2: SwitchCompat get() = automaticallyCheckBox
    protected val photosCheckBox2: SwitchCompat get() = photosCheckBox
    protected val videosCheckBox2: SwitchCompat get() = videosCheckBox
    /**
     * Only set by the select-albums-change event and never reset here, so it reports whether any
     * change happened during this fragment's lifetime.
     */
    protected val hasAlbumsChanged: Boolean get() = isAlbumsChanged

    override fun getContentLayoutId(): Int = R.layout.fragment_backup_setup
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists and requireActivity can be called.
        EventBus.getDefault().register(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun initViews() {}

    override fun initData() {
        setActionBarVisible(false)
        setupTitle.visibility = View.VISIBLE
        rulesLayout.visibility = View.VISIBLE
        // CompoundButton toggles before the click listener runs, so isChecked is already the new
        // state here.
        automaticallyCheckBox.setOnClickListener {
            onAutoBackupStatusChange(automaticallyCheckBox.isChecked)
        }
        photosCheckBox.setOnClickListener {
            onBackupContentChange(CLICK_TYPE_PHOTOS)
        }
        videosCheckBox.setOnClickListener {
            onBackupContentChange(CLICK_TYPE_VIDEOS)
        }
        // Runs on programmatic changes too, so applyAutoBackupStatus and the cancel branches also
        // trigger saves with intermediate switch states; the last assignment in those methods
        // decides the stored value.
        photosCheckBox.setOnCheckedChangeListener { _, _ ->
            saveBackupSettings()
        }
        videosCheckBox.setOnCheckedChangeListener { _, _ ->
            saveBackupSettings()
        }
    }

    private fun onAutoBackupStatusChange(isChecked: Boolean) {
        // Turning auto backup on applies at once, while turning it off needs confirmation;
        // cancelling re-checks the switch and writes true back to errorLiveData.
        if (!isChecked) {
            //关闭自动备份
            showDialog(requireActivity(),
                getString(R.string.app_album_turn_off_auto_backup_tip),
                onConfirm = { dialog ->
                    applyAutoBackupStatus(isChecked)
                    dialog.dismiss()
                },
                onCancel = { dialog ->
                    automaticallyCheckBox.isChecked = true
                    viewModel.errorLiveData.value = true
                    dialog.dismiss()
                })
        } else {
            applyAutoBackupStatus(isChecked)
        }
    }

    private fun onBackupContentChange(clickType: String) {
        // True only when auto backup is on and this click unchecked the last media kind, e.g.
        // photos already off and videos just unchecked.
        if (automaticallyCheckBox.isChecked && !photosCheckBox.isChecked && !videosCheckBox.isChecked) {
            //关闭自动备份
            showDialog(requireActivity(),
                getString(R.string.app_album_turn_off_auto_backup_tip),
                onConfirm = { dialog ->
                    resetBackupContent()
                    dialog.dismiss()
                },
                onCancel = { dialog ->
                    when (clickType) {
                        // Re-checks only the switch the user touched, so one media kind stays
                        // selected.
                        CLICK_TYPE_PHOTOS -> photosCheckBox.isChecked = true
                        CLICK_TYPE_VIDEOS -> videosCheckBox.isChecked = true
                    }
                    dialog.dismiss()
                })
        } else {
            saveBackupSettings()
        }
    }

    /**
     * 保存自动备份设置
     */
    protected open fun saveBackupSettings() {
        // Example: auto on, photos on, videos off gives "PHOTOS"; auto off gives "BOTH" whatever
        // the media switches say.
        viewModel.photosLiveData.value = AlbumBackupInitSetupFragment.resolveMediaType(
            automaticallyCheckBox.isChecked,
            photosCheckBox.isChecked,
            videosCheckBox.isChecked
        ).name
    }

    protected open fun resetBackupContent() {
        // The type is computed before auto backup is switched off below, so it reflects the media
        // switches as they stood at confirmation.
        viewModel.photosLiveData.value = AlbumBackupInitSetupFragment.resolveMediaType(
            automaticallyCheckBox.isChecked,
            photosCheckBox.isChecked,
            videosCheckBox.isChecked
        ).name
        automaticallyCheckBox.isChecked = false
        // errorLiveData carries the auto-backup state that onMessageEvent later persists.
        viewModel.errorLiveData.value = false
        rulesLayout.visibility = View.GONE
    }

    protected open fun applyAutoBackupStatus(isChecked: Boolean) {
        viewModel.errorLiveData.value = isChecked
        // Checks or unchecks both media switches together, so enabling auto backup always starts
        // with photos and videos selected.
        photosCheckBox.isChecked = isChecked
        videosCheckBox.isChecked = isChecked
        rulesLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
        viewModel.photosLiveData.value = AlbumBackupInitSetupFragment.resolveMediaType(
            isChecked,
            photosCheckBox.isChecked,
            photosCheckBox.isChecked
        ).name
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: MessageEvent) {
        // Only two keys are handled; any other event is ignored.
        when (messageEvent.key) {
            "event_finish_album_backup_all_init" -> {
                //结束备份初始化
                AlbumBackupHomeActivity.pageArgs.open(requireActivity(), null)
                //保存备份目标存储盘
                CoreMmkvHolder.defaultMMKV.encode(
                    "backup_destination_storage_id",
                    viewModel.selectionLiveData.value
                )
                //保存自动备份状态
                val isAutoStatus = viewModel.errorLiveData.value ?: true
                // A missing value in errorLiveData counts as auto backup on.
                CoreMmkvHolder.defaultMMKV.encode(
                    "automatically_backup_status",
                    isAutoStatus
                )
                // With auto backup off, the stored backup type is replaced by an empty string
                // instead of the view model's media type.
                if (!isAutoStatus) {
                    //自动备份关闭
                    CoreMmkvHolder.defaultMMKV.encode(
                        "backup_type", ""
                    )
                } else {
                    //保存备份类型
                    CoreMmkvHolder.defaultMMKV.encode(
                        "backup_type", viewModel.photosLiveData.value
                    )
                }
                //保存备份初始化状态
                CoreMmkvHolder.defaultMMKV.encode(
                    "storage_initial_status", true
                )
                //保存备份初始化的选中相册列表
                lifecycleScope.launch {
                    // The block always returns true, so the activity finishes once
                    // replaceAllAlbums returns; if it throws, the exception leaves the coroutine
                    // before finish is reached.
                    val saveSuccess = withContext(Dispatchers.IO) {
                        // A null album list in progressLiveData is stored as an empty list.
                        val backupAlbumList = viewModel.progressLiveData.value ?: arrayListOf()
                        albumRepository.replaceAllAlbums(backupAlbumList)
                        return@withContext true
                    }
                    if (saveSuccess) {
                        requireActivity().finish()
                    }
                }
            }

            "event_notify_select_albums_change" -> {
                //选中相册有变化
                isAlbumsChanged = true
            }
        }
    }

    companion object {
        private const val CLICK_TYPE_PHOTOS = "click_type_photos"
        private const val CLICK_TYPE_VIDEOS = "click_type_videos"

        /**
         * 根据 UI 勾选状态决定初始化备份需要上传的媒体类型。
         */
        internal fun resolveMediaType(
            automaticallyBackupEnabled: Boolean,
            photosChecked: Boolean,
            videosChecked: Boolean,
        ): AllowedMediaType = when {
            // Auto backup off short-circuits to BOTH before the media switches are read.
            !automaticallyBackupEnabled -> AllowedMediaType.BOTH
            photosChecked && videosChecked -> AllowedMediaType.BOTH
            photosChecked -> AllowedMediaType.PHOTOS
            videosChecked -> AllowedMediaType.VIDEOS
            else -> AllowedMediaType.BOTH
        }
    }
}
