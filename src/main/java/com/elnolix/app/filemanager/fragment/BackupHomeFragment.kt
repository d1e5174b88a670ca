/*
 * Lets the user pick a source and a destination storage volume, shows each choice as a card, and
 * starts a backup status screen from them. Choices are kept as ids in selectedIds, saved across
 * recreation and matched again against the storage volume list in onStorageListReady. On API 30
 * and above, picking a side first requests storage permission, and selectingSide remembers the
 * side so onStoragePermissionGranted can open the matching selection dialog. Assigning
 * sourceStorageItem or destinationStorageItem runs a binding block that swaps the empty view for
 * the card. The backup button is enabled only while both cards are visible, and the launch goes
 * through a notification permission request in confirmBackup.
 */
package com.elnolix.app.filemanager.fragment

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.activity.BackupSettingActivity
import com.elnolix.app.filemanager.activity.BackupStatusActivity
import com.elnolix.app.filemanager.entity.PathWrapper
import com.elnolix.base.apm.ActivityIntentFactory
import com.elnolix.base.common.activity.SerializablePredicate
import com.elnolix.kernel.util.ValueDelegate
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.AppUtils.getAppTypeface
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.ActivityLauncher
import com.tencent.mars.xlog.Log
import androidx.activity.result.contract.ActivityResultContracts
import java.nio.file.Path
import util.LiveDataUtils
import org.slf4j.helpers.c_2

class BackupHomeFragment : FilePermissionFragment() {

    /**
     * Paths read by confirmBackup's callers and by onNotificationPermissionDismissed; the dialog
     * actions apply !! to both, so both must be set before those actions run.
     */
    @JvmField var sourcePath: Path? = null
    @JvmField var destinationPath: Path? = null

    /**
     * Set to the folder-name dialog each time the backup button block runs, and used for its show
     * tag.
     */
    @JvmField var createFolderFragment: CreateBackupFolderFragment? = null

    private val backupButton: TextView by bindFragmentView(R.id.file_manager_backup)
    private val sourceEmptyView: View by bindFragmentView(R.id.file_manager_source_layout)
    private val destinationEmptyView: View by bindFragmentView(R.id.file_manager_destination_layout)

    private val sourceIncludeView: View by bindFragmentView(R.id.include_source_layout)
    private val destinationIncludeView: View by bindFragmentView(R.id.include_destination_layout)
    private val sourceTip: TextView by bindFragmentView(R.id.file_manager_source_tip)
    private val destinationTip: TextView by bindFragmentView(R.id.file_manager_destination_tip)

    /**
     * Maps "source" and "destination" to the chosen StorageItem id as text. It is written to the
     * saved state as a Serializable, and the opposite side's entry is excluded from each selection
     * dialog.
     */
    private val selectedIds = linkedMapOf<String, String>()

    /**
     * Holds "source", "destination" or empty; onStoragePermissionGranted reads it to pick which
     * dialog to reopen, and opens none when it is empty.
     */
    private var selectingSide: String = ""

    override fun getContentLayoutId(): Int = R.layout.fragment_file_backup

    override fun initData() {

    }

    override fun initViews() {
        // The same app typeface is applied to both tips and, further down, to the backup button.
        sourceTip.typeface = getAppTypeface()
        destinationTip.typeface = getAppTypeface()

        // 设置标题
        val title = getString(R.string.app_filemanager_quick_offload)
        titleView.text = title

        setBackButtonVisible(true)
        setActionBarVisible(true)

        // Setup source and destination
        setupSource()
        setupDestination()

        backupButton.typeface = getAppTypeface()

        // The folder dialog gets an empty arguments Bundle, and its result goes to
        // BackupFolderNameResult bound to this fragment.
        c_2.e(backupButton) {
            Log.i("BackupHomeFragment", "create backup folder")
            val folderFragment = CreateBackupFolderFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
            createFolderFragment = folderFragment
            folderFragment.resultListener = BackupFolderNameResult(this)
            folderFragment.show(requireActivity().supportFragmentManager, createFolderFragment!!.tag)
        }

        setBackButtonVisible(false)
        setRightButton2Visible(true)
        // Opens backup settings in its own task, since the intent carries FLAG_ACTIVITY_NEW_TASK.
        setRightButton2ClickListener {
            requireContext().startActivity(ActivityIntentFactory.createIntent(
                requireContext(), BackupSettingActivity::class.java, BackupSettingFragment::class.java, null,
                Intent.FLAG_ACTIVITY_NEW_TASK
            ))
        }
    }

    /**
     * Registered in a property initializer because AndroidX requires registerForActivityResult to
     * be called before the fragment is created; results from the status screen go to
     * StorageItemBinder.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), StorageItemBinder(this))

    private fun setupSource() {
        c_2.e(sourceEmptyView) {
            // On API 30 and above, the dialog opens at once only when the permission request is
            // not pending; when it is pending, onStoragePermissionGranted opens it for the
            // remembered side. Below 30, a dialog is shown whose confirm action dismisses it and
            // finishes the activity.
            if (Build.VERSION.SDK_INT >= 30) {
                requestStoragePermission()
                selectingSide = "source"
                if (!getFileManagerViewModel().isStoragePermissionPending()) {
                    showSelectDialog(
                        "source",
                        "destination",
                        SerializablePredicate { setSourceItem(it as StorageItem?); false }
                    )
                }
            } else {
                showDialog(
                    requireActivity(),
                    message = getString(com.elnolix.app.filemanager.R.string.android_sdk_version_tip),
                    onConfirm = {
                        it.dismiss()
                        requireActivity().finish()
                    })
            }
        }
    }

    private fun setupDestination() {
        c_2.e(destinationEmptyView) {
            // Same flow as setupSource with the sides swapped, so the current source choice is
            // removed from the destination dialog.
            if (Build.VERSION.SDK_INT >= 30) {
                requestStoragePermission()
                selectingSide = "destination"
                if (!getFileManagerViewModel().isStoragePermissionPending()) {
                    showSelectDialog(
                        "destination",
                        "source",
                        SerializablePredicate { setDestinationItem(it as StorageItem?); false }
                    )
                }
            } else {
                showDialog(
                    requireActivity(),
                    message = getString(com.elnolix.app.filemanager.R.string.android_sdk_version_tip),
                    onConfirm = {
                        it.dismiss()
                        requireActivity().finish()
                    })
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only ids are saved, not StorageItem objects; onActivityCreated turns them back into
        // items.
        outState.putSerializable("selected", selectedIds)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Resets the storage permission handled flag each time the activity is created, before any
        // selection is restored.
        getFileManagerViewModel().setStoragePermissionHandled(false)
        (savedInstanceState?.getSerializable("selected") as Map<String, String>?)?.let {
            // Saved ids are merged in, then matched against the current volume list; a side whose
            // id matches no volume is cleared.
            selectedIds.putAll(it)
            onStorageListReady(LiveDataUtils.getValueCompat(StorageVolumes.getInstance()))
        }
    }

    override fun onNotificationPermissionDismissed() {
        // Starts the backup only when both paths are set, covering the case where confirmBackup
        // returned without launching.
        sourcePath?.let { src ->
            destinationPath?.let { dst ->
                startBackupStatus(src, dst)
            }
        }
    }

    override fun onStoragePermissionGranted() {
        super.onStoragePermissionGranted()
        // Reopens the dialog for the side the user tapped; the predicate stores the returned item
        // on that side.
        if (selectingSide == "source") {
            showSelectDialog(
                "source",
                "destination",
                SerializablePredicate { setSourceItem(it as StorageItem?); false }
            )
        } else if (selectingSide == "destination") {
            showSelectDialog(
                "destination",
                "source",
                SerializablePredicate { setDestinationItem(it as StorageItem?); false }
            )
        }
    }

    /**
     * Resolves both saved ids against items. Example: selectedIds holds source "3" only and items
     * have ids 1 and 3; item 3 becomes the source and clearDestinationItem runs. If several items
     * share an id, each one is set and the last one wins.
     */
    override fun onStorageListReady(items: List<StorageItem>) {
        var sourceFound = false
        items?.forEach {
            if (it.id.toString() == selectedIds["source"]) {
                setSourceItem(it)
                sourceFound = true
            }
        }
        if (!sourceFound) clearSourceItem()

        var destFound = false
        items?.forEach {
            if (it.id.toString() == selectedIds["destination"]) {
                setDestinationItem(it)
                destFound = true
            }
        }
        if (!destFound) clearDestinationItem()
    }

    private fun startBackupStatus(src: Path, dst: Path) {
        // Titles fall back to an empty string when the matching card has no item.
        val bundle = Bundle().apply {
            putParcelable(
                "back_up_source_destination",
                PathWrapper(src, dst)
            )
            putSerializable(
                "back_up_destination_name",
                destinationStorageItem?.getTitle(requireContext()) ?: ""
            )
            putSerializable(
                "back_up_source_name",
                sourceStorageItem?.getTitle(requireContext()) ?: ""
            )
        }

        val activity = requireActivity()
        val intent = Intent(activity, BackupStatusActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("extra_fragment_class_name", BackupStatusFragment::class.java.name)
        intent.putExtra(
            "needOverridePendingTransition",
            bundle.getBoolean("needOverridePendingTransition")
        )
        intent.putExtra("extra_fragment_args", bundle)
        // Uses the launcher registered above, so the status screen's result is delivered to
        // StorageItemBinder.
        ActivityLauncher.launch(activityResultLauncher, intent, requireActivity())
    }

    /**
     * Returns false and starts nothing while permissionState holds true after the request; returns
     * true after startBackupStatus has been called.
     */
    fun confirmBackup(src: Path, dst: Path): Boolean {
        requestNotificationPermission()
        if (LiveDataUtils.getValueCompat(getFileManagerViewModel().permissionState)) {
            return false
        }
        startBackupStatus(src, dst)
        return true
    }

    private fun showSelectDialog(side: String, oppositeSide: String, callback: SerializablePredicate) {
        val bundle = Bundle().apply {
            // select_remove_list holds the opposite side's id; when nothing is chosen there, it
            // holds one null entry, since arrayListOf keeps null.
            putString("select_from", side)
            putStringArrayList(
                "select_remove_list",
                arrayListOf(selectedIds[oppositeSide])
            )
        }
        // Peek and expanded heights are both 75% of the screen height; for example, 2400 px gives
        // 1800 px.
        val dialog = SelectStorageFragment().apply { arguments = bundle; peekHeight = (this@BackupHomeFragment.resources.displayMetrics.heightPixels * 0.75f).toInt(); expandedHeight = peekHeight }
        dialog.resultListener = callback
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    /**
     * Binding block for the source card; a null item shows the empty placeholder. Visibility is
     * swapped before the try, so a failure while filling the card still leaves the card shown,
     * with the error logged and swallowed.
     */
    private var sourceStorageItem: StorageItem? by ValueDelegate { item: StorageItem? ->
        if (item == null) {
            sourceEmptyView.visibility = View.VISIBLE
            sourceIncludeView.visibility = View.GONE
        } else {
            sourceEmptyView.visibility = View.GONE
            sourceIncludeView.visibility = View.VISIBLE
            val view = sourceIncludeView
            try {
                val appContext =
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                view.outlineSpotShadowColor = appContext.getColor(R.color.color_shadow_0)
                view.isEnabled = true
                view.findViewById<View>(R.id.item_root_view).isSelected = false
                val titleText = view.findViewById<TextView>(R.id.titleText)
                val subtitleDesc = view.findViewById<TextView>(R.id.subtitleDesc)
                titleText.text = item.getTitle(titleText.context)
                // The subtitle is written only when a usage string exists; otherwise it keeps its
                // previous text.
                val usageSizeString = item.getUsageSizeString(subtitleDesc.context)
                if (usageSizeString != null) {
                    val tipContext =
                        (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                    val tip = tipContext.getString(R.string.app_filemanager_in_total_tip)
                    subtitleDesc.text = String.format(tip, usageSizeString)
                }
                val deleteImage = view.findViewById<ImageView>(R.id.delete_image)
                deleteImage.visibility = View.VISIBLE
                // The card's delete icon clears this side, which also drops the saved id and
                // disables the backup button.
                c_2.e(deleteImage) {
                    clearSourceItem()
                }
            } catch (e: Exception) {
                Log.e("SelectStorageAdapter", "storage bind view fail: " + e.stackTraceToString())
            }
        }
    }

    internal fun clearSourceItem() {
        sourceStorageItem = null
        selectedIds.remove("source")
        // Button state reads visibility, which the binding block sets to VISIBLE only for a
        // non-null item, so both sides must be chosen.
        val enabled =
            sourceIncludeView.isVisible && destinationIncludeView.isVisible
        backupButton.isEnabled = enabled
    }

    fun setSourceItem(item: StorageItem?) {
        sourceStorageItem = item
        // A null item stores the text "null", because toString runs on the null id; the entry is
        // not removed.
        selectedIds["source"] = item?.id.toString()
        val enabled =
            sourceIncludeView.isVisible && destinationIncludeView.isVisible
        backupButton.isEnabled = enabled

    }

    /**
     * Same as the source binding, but the subtitle shows free space through
     * app_filemanager_free_tip.
     */
    private var destinationStorageItem: StorageItem? by ValueDelegate { item: StorageItem? ->
        if (item == null) {
            destinationEmptyView.visibility = View.VISIBLE
            destinationIncludeView.visibility =
                View.GONE
        } else {
            destinationEmptyView.visibility = View.GONE
            destinationIncludeView.visibility =
                View.VISIBLE
            val view = destinationIncludeView
            try {
                val appContext =
                    (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                view.outlineSpotShadowColor = appContext.getColor(R.color.color_shadow_0)
                view.isEnabled = true
                view.findViewById<View>(R.id.item_root_view).isSelected = false
                val titleText = view.findViewById<TextView>(R.id.titleText)
                val subtitleDesc = view.findViewById<TextView>(R.id.subtitleDesc)
                titleText.text = item.getTitle(titleText.context)
                val freeSizeString = item.getFreeSizeString(subtitleDesc.context)
                if (freeSizeString != null) {
                    val tipContext =
                        (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                    val tip = tipContext.getString(R.string.app_filemanager_free_tip)
                    subtitleDesc.text = String.format(tip, freeSizeString)
                }
                val deleteImage = view.findViewById<ImageView>(R.id.delete_image)
                deleteImage.visibility = View.VISIBLE
                c_2.e(deleteImage) {
                    clearDestinationItem()
                }
            } catch (e: Exception) {
                Log.e("SelectStorageAdapter", "storage bind view fail: " + e.stackTraceToString())
            }
        }
    }

    internal fun clearDestinationItem() {
        destinationStorageItem = null
        selectedIds.remove("destination")
        val enabled =
            sourceIncludeView.isVisible && destinationIncludeView.isVisible
        backupButton.isEnabled = enabled
    }

    fun setDestinationItem(item: StorageItem?) {
        destinationStorageItem = item
        selectedIds["destination"] = item?.id.toString()
        val enabled =
            sourceIncludeView.isVisible && destinationIncludeView.isVisible
        backupButton.isEnabled = enabled
    }

    /**
     * Read-only access to the chosen items and the destination card for code outside this class.
     */
    fun getSourceStorageItem2(): StorageItem? = sourceStorageItem

    fun getDestinationStorageItem3(): StorageItem? = destinationStorageItem

    fun getDestinationIncludeView3(): View = destinationIncludeView
}
