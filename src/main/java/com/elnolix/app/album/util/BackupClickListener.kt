/*
 * Backs up a single photo when clicked, if an activity is present and the photo is a Media. It
 * puts the media in a map keyed by its id and copies over only the entries whose file path exists
 * on disk. It passes that map to the owner's backupPhotosViewModel.backupMedias along with the
 * fragment and false. A non-Media photo or a null activity does nothing.
 */
package com.elnolix.app.album.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elnolix.base.album.domain.model.Media
import com.elnolix.base.bean.Photo
import java.io.File

internal class BackupClickListener(
    private val context: FragmentActivity?,
    private val photo: Photo,
    private val owner: AlbumBottomViewComponent,
    private val fragment: Fragment,
) : (View) -> Unit {
    override fun invoke(it: View) {
        context?.let {
            if (photo is Media) {
                val medias = mutableMapOf<Long, Media>()
                medias[photo.id] = photo
                // Only back up media whose file is still on disk
                val existingMedia = mutableMapOf<Long, Media>()
                medias.forEach { (key, value) ->
                    if (File(value.path).exists()) {
                        existingMedia[key] = value
                    }
                }
                // A missing file leaves the map empty, so the click then does nothing and shows no
                // message.
                if (existingMedia.isNotEmpty()) {
                    owner.backupPhotosViewModel.backupMedias(fragment, existingMedia, false)
                }
            }
        }
    }
}
