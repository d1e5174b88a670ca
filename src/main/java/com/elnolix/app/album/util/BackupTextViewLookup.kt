/*
 * Finds the backup TextView in the component's bottom view again on every call, without caching
 * it.
 */
package com.elnolix.app.album.util

import android.widget.TextView
import com.elnolix.app.album.R

internal class BackupTextViewLookup(private val component: AlbumBottomViewComponent) : () -> TextView {
    override fun invoke(): TextView = component.bottomView.findViewById(R.id.backup_textview)
}
