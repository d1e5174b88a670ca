/*
 * Reacts to a change of media filter. It shows a label for photo-only or video-only filtering and
 * hides it otherwise. It then rebuilds the list with the new type in the fragment's lifecycle
 * scope.
 */
package com.elnolix.app.album.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.R
import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.enums.AllowedMediaType
import kotlinx.coroutines.launch

internal class AlbumFileItemListFragmentInitData7(
    private val fragment: AlbumFileItemListFragment,
) : (AllowedMediaType?) -> Unit {
    override fun invoke(type: AllowedMediaType?) {
        // The items are read before the launch, so the refresh works on the list as it stood when
        // the filter changed.
        val files = fragment.fileItemsViewmodel.currentItems
        fragment.filterTypeTextView.text = when (type) {
            AllowedMediaType.PHOTOS -> {
                fragment.filterTypeTextView.visibility = View.VISIBLE
                fragment.getString(R.string.app_album_photos_only)
            }
            AllowedMediaType.VIDEOS -> {
                fragment.filterTypeTextView.visibility = View.VISIBLE
                fragment.getString(R.string.app_album_videos_only)
            }
            else -> {
                fragment.filterTypeTextView.visibility = View.GONE
                ""
            }
        }
        fragment.lifecycleScope.launch {
            // No photo is passed here. Results are submitted with the grid's existing span count,
            // because the filter does not change grouping.
            updateList(
                files,
                fragment,
                photo = null,
                type = type,
                onUpdate = { result: List<PhotoGroup<FileItem>>? ->
                    fragment.submitWithEmpty(
                        result,
                        (fragment.recyclerView.layoutManager as GridLayoutManager).spanCount
                    )
                }
            )
        }
    }
}
