/*
 * Provides the album module to other modules through ARouter as IAlbumService. It builds the
 * bottom-view component for a host fragment and opens album backup, choosing between the backup
 * home and the setup wizard from a flag stored in MMKV.
 */
package com.elnolix.app.album.service

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.app.album.activity.AlbumBackupHomeActivity
import com.elnolix.app.album.activity.AlbumInitialMainActivity
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.app.album.util.AlbumBottomViewComponent
import com.elnolix.base.router.service.IAlbumService

@Route(path = "/appAlbum/app_album", name = "相册模块")
class AppAlbumServiceImpl : IAlbumService {
    /**
     * Does nothing, so no setup has to run before the other methods.
     */
    override fun init(context: Context?) {}
    override fun createAlbumFragment(fragment: Fragment, layout: FrameLayout): AlbumBottomViewComponent {
       // Builds a new component on every call, with nothing cached here.
       return AlbumBottomViewComponent(fragment, layout)
    }

    override fun openAlbum(activity: FragmentActivity) {
        // Once the setup wizard is done (its Done writes storage_initial_status), album backup
        // opens on the backup home instead of the wizard.
        if (CoreMmkvHolder.defaultMMKV.decodeBool("storage_initial_status", false)) {
            AlbumBackupHomeActivity.pageArgs.open(activity,
                Bundle().also { it.putBoolean("needOverridePendingTransition", true) })
            return
        }
        // The flag is missing or false, so the wizard opens marked as started from home.
        AlbumInitialMainActivity.pageArgs.open(activity,
            Bundle().also {
                it.putBoolean("is_initialize_from_home",true)
                // Both paths set this flag to true.
                it.putBoolean("needOverridePendingTransition",true)
            })
    }
}
