/*
 * Click handler that asks the fragment to show its sort and group dialog, passing true.
 */
package com.elnolix.app.album.fragment

import android.view.View

internal class AlbumMediaListFragmentInitView5(
    private val fragment: AlbumMediaListFragment
) : (View) -> Unit {
    override fun invoke(it: View) {
        fragment.showSortGroupDialog(true)
    }
}
