/*
 * Base fragment that requests storage and notification permissions through four activity-result
 * launchers and DialogCountdownTimer prompts. Each launcher sends its result to
 * PermissionResultCallback with its own code. The button listeners in the sibling files either
 * start these launchers or reset view model flags. Those view model flags, plus a flag saved in
 * MMKV, keep prompts from showing again. While the view exists, the fragment observes
 * StorageVolumes. restartAppAfterStorageCheck either tells StoragePermissionListeners that storage
 * is usable or relaunches the app and kills the process.
 */
package com.elnolix.android.files.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.o_2
import com.elnolix.android.files.filelist.PermissionResultListener
import com.elnolix.android.files.filelist.StorageListener
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.android.files.navigation.StorageVolumes
import com.elnolix.base.backup.R
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.sdk.core.util.ClassUtils
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import contracts.AllFilesAccessContract
import device.BuildInfo
import dialogs.DialogCountdownTimer
import permissions.StoragePermissionListeners
import util.LiveDataUtils

/**
 * 存储/通知权限请求 Fragment 基类。
 *
 * 使用方需提供 [onStorageListReady] 实现。
 */
abstract class FilePermissionFragment : BaseFragment(), StorageListener,
    PermissionResultListener {

    /**
     * The viewModels delegate scopes the view model to this fragment and builds it with a lambda
     * factory, so the dialog listeners and this fragment share one instance.
     */
    private val fileManagerViewModelDelegate by viewModels<FileManagerViewModel>(
        factoryProducer = { LambdaViewModelFactory { FileManagerViewModel() } }
    )

    /**
     * The launchers are field initializers because registerForActivityResult must run before the
     * fragment is created. The all-files result reaches PermissionResultCallback with code 0.
     */
    val allFilesPermissionLauncher =
        registerForActivityResult(AllFilesAccessContract(), PermissionResultCallback(this, 0))

    /**
     * Used for the runtime WRITE_EXTERNAL_STORAGE request below API 30. Its result uses code 3.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 3))

    /**
     * CreateFolderCallback serves as the contract here, built with WRITE_EXTERNAL_STORAGE. It is
     * launched from onStoragePermissionResult, and its result uses code 2.
     */
    val legacyStoragePermissionLauncher =
        registerForActivityResult(
            CreateFolderCallback(Manifest.permission.WRITE_EXTERNAL_STORAGE, 0),
            PermissionResultCallback(this, 2)
        )

    /**
     * Launched by the notification grant listener and by onNotificationPermissionResult. Its
     * result uses code 1.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultCallback(this, 1))

    /**
     * observeForever is not tied to a lifecycle, so this observer is attached in onViewCreated and
     * must be removed in onDestroyView to stop it outliving the view.
     */
    private val storageListObserver = SelectCallback(this, 0)

    abstract fun onStorageListReady(storageList: List<StorageItem>)

    /**
     * An override that skips super stops every StoragePermissionListeners entry from hearing about
     * the grant.
     */
    open fun onStoragePermissionGranted() {
        Log.i("FilePermissionFragment", "storage permission allowed")
        //通知各个地方存储权限已申请，可以进行后续的操作
        for (listener in StoragePermissionListeners.listeners) {
            listener.onStoragePermissionGranted()
        }
    }

    /** 检查是否有可用存储：有则通知存储权限已授予，否则重启app */
    fun restartAppAfterStorageCheck() {
        // 摩托罗拉机型直接视为已授权
        if (TextUtils.equals("motorola", BuildInfo.brand)) {
            onStoragePermissionGranted()
            return
        }
        // hasStorage becomes true if any volume reports totalSize above zero. For example, sizes 0
        // and 64 GB give true. An empty list gives false and takes the restart path.
        var hasStorage = false
        // Reads the current value of the StorageVolumes LiveData rather than waiting for a change.
        val list = LiveDataUtils.getValueCompat(StorageVolumes.getInstance())
        for (storageItem in list) {
            if (storageItem.totalSize > 0L) {
                hasStorage = true
            }
        }
        if (hasStorage) {
            onStoragePermissionGranted()
        } else {
            //没有权限进行重启
            val context: Context = requireContext()
            // By default this is this fragment's class, passed on in the extras as
            // "targetActivity".
            val cls: Class<*> = getTargetActivityClass()

            val packageManager = context.packageManager
            val className = context.packageName
            // If no launch intent is found, nothing is started, but the process is still killed
            // below.
            val launchIntent = packageManager.getLaunchIntentForPackage(className)
            launchIntent?.apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                putExtra("splashTime", 0L)
                val bundle = Bundle()
                bundle.putString("targetActivity", cls.name)
                putExtras(bundle)
                context.startActivity(this)
            }
            // The process is killed right after startActivity, so the new launch starts in a fresh
            // process and all in-memory state is lost.
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        StorageVolumes.getInstance().removeObserver(storageListObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every launcher is registered, but the notification one is unregistered only on API 33
        // and up.
        allFilesPermissionLauncher.unregister()
        storagePermissionLauncher.unregister()
        legacyStoragePermissionLauncher.unregister()
        if (Build.VERSION.SDK_INT >= 33) notificationPermissionLauncher.unregister()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StorageVolumes.getInstance().observeForever(storageListObserver)
    }

    /**
     * A grant result launches the system POST_NOTIFICATIONS request. A denial clears
     * permissionState, so requestNotificationPermission may run again, although the saved MMKV
     * flag still blocks the dialog.
     */
    override fun onNotificationPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            getFileManagerViewModel().permissionState.value = false
        }
    }

    override fun onStoragePermissionResult(isGranted: Boolean) {
        if (isGranted) {
            // A grant starts the legacy storage launcher. A denial resets the handled flag, so the
            // request may be retried.
            legacyStoragePermissionLauncher.launch(Unit)
        } else {
            getFileManagerViewModel().setStoragePermissionHandled(false)
        }
    }

    fun requestNotificationPermission() {
        // A true permissionState means the prompt was already shown for this view model, so the
        // method returns at once.
        val promptShown = LiveDataUtils.getValueCompat(getFileManagerViewModel().permissionState)
        if (promptShown) return
        if (Build.VERSION.SDK_INT >= 33 && FragmentUtils.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != 0 && !CoreMmkvHolder.defaultMMKV.decodeBool(
                "has_shown_notification_permission", false)) {
            // The dialog is shown only when the API is 33 or higher, POST_NOTIFICATIONS is not
            // granted (checkSelfPermission is not 0), and the MMKV flag is unset. This makes it a
            // once-per-install prompt.
            val dialog = DialogCountdownTimer.create(BackupSettingFragment(this, R.layout.dialog_request_permission))
            dialog.setupDialog()
            dialog.isCancelable = true
            dialog.show()
            // Both flags are set after show: the view model flag for this session, and the MMKV
            // flag across restarts.
            getFileManagerViewModel().permissionState.value = true
            CoreMmkvHolder.defaultMMKV.encode("has_shown_notification_permission", true)
        }
    }

    fun requestStoragePermission() {
        val isStorageChecked = getFileManagerViewModel().isStorageChecked
        // Once isStorageChecked is true, repeat calls do nothing.
        if (isStorageChecked) return
        // On API 30 and up, all-files access is checked. A non-cancelable dialog can only be
        // closed by its buttons. Below 30, the runtime WRITE_EXTERNAL_STORAGE permission is
        // checked instead.
        if (Build.VERSION.SDK_INT >= 30) {
            if (!Environment.isExternalStorageManager()) {
                val dialog = DialogCountdownTimer.create(AllFilesPermissionDialog(this, R.layout.layout_request_permission))
                dialog.setupDialog()
                dialog.isCancelable = false
                dialog.show()
                // This is set only when the dialog is shown. If the app is already the external
                // storage manager, nothing changes.
                getFileManagerViewModel().setStoragePermissionHandled(true)
            }
        } else if (FragmentUtils.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
            // If a rationale is due after an earlier denial, the app shows its own explanation
            // dialog first. Otherwise it asks the system directly.
            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                val dialog = DialogCountdownTimer.create(StoragePermissionDialog(this, R.layout.layout_request_permission))
                dialog.setupDialog()
                dialog.isCancelable = false
                dialog.show()
            } else {
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            }
            // This is reached in both branches, so the handled flag is set whether a dialog or a
            // direct request was used.
            getFileManagerViewModel().setStoragePermissionHandled(true)
        }
    }

    fun getFileManagerViewModel(): FileManagerViewModel {
        return fileManagerViewModelDelegate
    }

    /**
     * Called by the notification dialog's cancel listener. By default it does nothing.
     */
    open fun onNotificationPermissionDismissed() = Unit

    open fun checkNotificationPermission() {
        requestNotificationPermission()
    }

    /** The screen to open again when the app restarts for the storage permission: this fragment. */
    open fun getTargetActivityClass(): Class<*> = javaClass

    companion object {

        const val NO_ACTION_CODE = 0

        /** 根据屏幕宽高比调整 topMargin */
        fun adjustTopMarginForScreen(fragment: FilePermissionFragment, imageView: ImageView) {
            // Image views whose layout params carry no margins are left unchanged.
            if (imageView.layoutParams is ViewGroup.MarginLayoutParams) {
                val params = imageView.layoutParams as ViewGroup.MarginLayoutParams
                val display = (fragment.requireContext().getSystemService(
                    Context.WINDOW_SERVICE
                ) as WindowManager).defaultDisplay
                // The ratio is height pixels over width pixels. For example, 2400/1080 ≈ 2.22
                // falls to the else branch (sw_150pt), and 1920/1080 ≈ 1.778 gives sw_120pt.
                val screenRatio = o_2.c(display).heightPixels.toFloat() /
                        o_2.c(display).widthPixels
                params.topMargin = when {
                    screenRatio <= 1.2f ->
                        FragmentUtils.getDimensionPixelSize(R.dimen.sw_50pt, fragment)
                    screenRatio <= 1.5f ->
                        FragmentUtils.getDimensionPixelSize(R.dimen.sw_80pt, fragment)
                    screenRatio <= 1.78f ->
                        FragmentUtils.getDimensionPixelSize(R.dimen.sw_120pt, fragment)
                    screenRatio <= 2f ->
                        FragmentUtils.getDimensionPixelSize(R.dimen.sw_140pt, fragment)
                    else ->
                        FragmentUtils.getDimensionPixelSize(R.dimen.sw_150pt, fragment)
                }
            }
        }
    }
}
