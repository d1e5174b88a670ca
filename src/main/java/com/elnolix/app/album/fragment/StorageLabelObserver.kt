/*
 * Sets the storage label to the app_album_file_items string, filled with the count formatted by
 * AppUtils.formatThousandsNotZero.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.R
import app.support2.AppUtils

internal class StorageLabelObserver(private val fragment: AlbumFileItemListFragment) : (Int) -> Unit {

    override fun invoke(count: Int) {
        fragment.storageItemsView.text =
            fragment.getString(R.string.app_album_file_items, AppUtils.formatThousandsNotZero(count))
    }

}
