/*
 * ARouter provider contract for the album module: it builds an album fragment inside a given
 * FrameLayout and returns its bottom-view component or null, or opens the album from an activity.
 */
package com.elnolix.base.router.service

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.elnolix.app.album.util.AlbumBottomViewComponent

interface IAlbumService : IProvider {
    fun createAlbumFragment(
        fragment: Fragment,
        container: FrameLayout
    ): AlbumBottomViewComponent?

    fun openAlbum(activity: FragmentActivity)
}
