/*
 * Home tab fragment with three tool entries, each bound to a block that reaches a service through
 * ServiceRouter: the file manager picker, the album, or the NFC reader. It also makes the status
 * bar transparent with light icons on every resume, and it hides the shared action bar when its
 * data is set up.
 */
package com.elnolix.app.main.fragment

import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.elnolix.android.files.base.FilePermissionFragment
import com.elnolix.android.files.navigation.StorageItem
import com.elnolix.app.main.R
import com.elnolix.app.main.activity.MainResultCallback
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.router.service.IAlbumService
import com.elnolix.base.router.service.IFileManagerService
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.kernel.util.bindFragmentView
import com.tencent.mars.xlog.Log
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartActivityContract
import router.ServiceRouter

public class HomeFragment : FilePermissionFragment() {

    private val quickBackup: View by bindFragmentView(R.id.tool_quick_backup)
    private val albumBackup: View by bindFragmentView(R.id.tool_album_backup)
    private val nfcPssd: View by bindFragmentView(R.id.tool_nfc_pssd)

    // 定义一个变量来记录是否已经显示过引导
    private var userGuideShown = false

    /**
     * Registered during construction, as the activity result API requires, and handed to the file
     * manager picker. Results go to MainResultCallback with argument 1.
     */
    private val albumPickerLauncher = registerForActivityResult(StartActivityContract(), MainResultCallback(1))

    override fun onStorageListReady(storageList: List<StorageItem>) {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        Log.d("ImmersionBar", "HomeFragment onHiddenChanged: $hidden")
    }

    override fun onResume() {
        super.onResume()
        Log.d("ImmersionBar", "HomeFragment onResume")
        ImmersionBar
            .with(requireActivity())
            .statusBarColor(R.color.transparent)
            .transparentStatusBar()
            .fitsSystemWindows(false)
            .statusBarDarkFont(false)
            .init()
    }

    override fun onVisible() {
        Log.d("ImmersionBar", "HomeFragment onVisible")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initViews() {
    }

    override fun initData() {

        //隐藏全局标题栏
        setActionBarVisible(false)

        org.slf4j.helpers.c_2.e(quickBackup) {
            ServiceRouter.getInstance()
            val fileManagerService =
                ServiceRouter.navigation(IFileManagerService::class.java) as IFileManagerService
            // The picker is launched before the guide check, so on first use the file manager is
            // opened as well.
            fileManagerService.launchPicker(
                requireContext(),
                albumPickerLauncher
            )

            // The stored flag is reread on each use, so this field only mirrors the preference.
            userGuideShown = UserPreferences.getBoolean("has_shown_user_guide")
            if (!userGuideShown) {
                // The flag is written before the file manager opens, so the guide opens only once
                // even if the open call fails: first use sees false, and later uses see true.
                UserPreferences.putBoolean("has_shown_user_guide", true)
                ServiceRouter.getInstance()
                val fileManagerService =
                    ServiceRouter.navigation(IFileManagerService::class.java) as IFileManagerService

                fileManagerService.openFileManager(
                    requireContext(),
                    true
                )
            }
        }
        org.slf4j.helpers.c_2.e(albumBackup) {
            ServiceRouter.getInstance()
            val albumService =
                ServiceRouter.navigation(IAlbumService::class.java) as IAlbumService
            albumService.openAlbum(requireActivity())
        }
        org.slf4j.helpers.c_2.e(nfcPssd) {
            ServiceRouter.getInstance()
            val nfcReaderService =
                ServiceRouter.navigation(INfcReaderService::class.java) as INfcReaderService

            // Passes the host activity's own intent, with the two flags reversed from
            // SchemeDispatcherActivity's call (false, true instead of true, false).
            nfcReaderService.dispatchIntent(
                requireActivity(),
                requireActivity().intent,
                false,
                true
            )
        }
    }

}
