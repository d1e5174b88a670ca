/*
 * Callback that fires the fragment's quit-select view click, so its existing click listener runs.
 */
package com.elnolix.app.album.fragment

internal class AlbumMediaListFragmentInitView6(
    private val fragment: AlbumMediaListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.quitSelectView.performClick()
    }
}
