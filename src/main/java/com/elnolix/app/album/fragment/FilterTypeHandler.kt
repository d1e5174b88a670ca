/*
 * Updates the filter banner for a new media-type choice, then rebuilds the album list from the
 * current media state and submits it with a plain callback that carries no backup-status payload.
 */
package com.elnolix.app.album.fragment

import android.view.View
import com.elnolix.app.album.R
import com.elnolix.base.enums.AllowedMediaType

/**
 * Shows the corresponding "photos only"/"videos only" banner and rebuilds the list for the new
 * media-type filter.
 */
class FilterTypeHandler(
    private val fragment: AlbumMediaListFragment,
) : (AllowedMediaType?) -> Unit {

    override fun invoke(filterType: AllowedMediaType?) {
        // The when both sets visibility and yields the banner text; null or any type other than
        // PHOTOS and VIDEOS hides the banner and clears its text.
        fragment.filterTypeTextView.text = when (filterType) {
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

        val medias = fragment.mediaViewModel.mediaState.value.media

        fragment.updateList(medias, filterType, SubmitGroupsCallback(fragment))
    }
}
