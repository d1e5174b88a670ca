/*
 * Looks up save_textview as a TextView in the owner's bottomView on each call.
 */
package com.elnolix.app.album.util

import android.widget.TextView
import com.elnolix.app.album.R

internal class SaveTextViewProvider(
    private val owner: AlbumBottomViewComponent,
) : () -> TextView {
    override fun invoke(): TextView {
        return owner.bottomView.findViewById(R.id.save_textview)
    }
}
