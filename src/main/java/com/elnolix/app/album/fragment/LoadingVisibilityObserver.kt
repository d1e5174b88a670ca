/*
 * Shows the loading progress bar while loading is true and hides it otherwise.
 */
package com.elnolix.app.album.fragment

import androidx.core.view.isVisible

internal class LoadingVisibilityObserver(private val fragment: AlbumFileItemListFragment) :
    (Boolean) -> Unit {

    override fun invoke(loading: Boolean) {
        fragment.loadingCountProgressBar.isVisible = loading
    }

}
