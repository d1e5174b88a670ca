/*
 * Click handler, as a View-to-Unit function, that toggles one album's selection.
 */
package com.elnolix.app.album.adapter

import android.view.View
import android.widget.CheckBox
import com.elnolix.base.bean.Album

internal class ToggleSelectionClick3(
    private val adapter: SelectAlbumAdapter,
    private val item: Album,
    private val selectStatus: CheckBox
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // The clicked view is ignored; the captured checkbox is passed.
        adapter.toggleSelection(item, selectStatus)
    }
}
