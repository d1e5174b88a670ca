/*
 * Looks up save_imageview in the owner's bottomView on each call, without caching.
 */
package com.elnolix.app.album.util

import android.view.View
import com.elnolix.app.album.R

internal class SaveImageViewProvider(
    private val owner: AlbumBottomViewComponent,
) : () -> View {
    override fun invoke(): View {
        return owner.bottomView.findViewById(R.id.save_imageview)
    }
}
