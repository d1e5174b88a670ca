/*
 * Turns a click into a DeleteMediaAction for one photo and passes it, with the owner, to
 * AlbumBottomViewComponent.deleteWithDialog. The listener itself deletes nothing.
 */
package com.elnolix.app.album.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elnolix.base.bean.Photo

internal class DeleteClickListener(
    private val owner: AlbumBottomViewComponent,
    private val context: FragmentActivity?,
    private val photo: Photo,
    private val deleteCallback: (List<Photo>) -> Unit,
) : (View) -> Unit {
    override fun invoke(it: View) {
        val action = DeleteMediaAction(context, owner, photo, deleteCallback)
        AlbumBottomViewComponent.deleteWithDialog(owner, action)
    }
}
