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
        // Each branch sets the banner's visibility and then yields its text. A null or any other
        // filter hides the banner and clears the text.
        fragment.filterTypeTextView2.text = when (filterType) {
            AllowedMediaType.PHOTO -> {
                fragment.filterTypeTextView2.visibility = View.VISIBLE
                fragment.u(R.string.app_album_photos_only)
            }
            AllowedMediaType.VIDEO -> {
                fragment.filterTypeTextView2.visibility = View.VISIBLE
                fragment.u(R.string.app_album_videos_only)
            }
            else -> {
                fragment.filterTypeTextView2.visibility = View.GONE
                ""
            }
        }

        val medias = fragment.mediaViewModel.mediaStateHolder.state.value.media

        // The list is rebuilt with the new filter whether or not the banner is shown.
        fragment.updateList(medias, filterType, SubmitGroupsCallback(fragment))
    }
}
