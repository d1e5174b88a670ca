/*
 * Click handler that calls the fragment's showSortGroupDialog with false.
 */
package com.elnolix.app.album.fragment

import android.view.View

internal class AlbumFileItemListFragmentInitView3(
    private val fragment: AlbumFileItemListFragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.showSortGroupDialog(false)
    }
}
