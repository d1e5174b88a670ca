/*
 * Scrolls the fragment's list to the adapter position of the photo carried by groupByData. It does
 * nothing when that photo is null.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.viewmodel.GroupByData

internal class ScrollToPhotoAction(
    private val groupByData: GroupByData, private val fragment: AlbumFileItemListFragment
) : () -> Unit {

    override fun invoke() {
        val photo = groupByData.photo
        if (photo != null) {
            val position = fragment.fileItemAdapter.indexOfPhoto(photo)
            fragment.scrollToPosition(position)
        }
    }

}
