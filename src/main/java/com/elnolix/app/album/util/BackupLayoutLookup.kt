package com.elnolix.app.album.util

import android.view.View
import com.elnolix.app.album.AlbumResources

/**
 * Finds backup_layout in the bottom view each time it is invoked.
 */
internal class BackupLayoutLookup(private val component: AlbumBottomViewComponent) : () -> View {
    override fun invoke(): View = component.bottomView.findViewById(AlbumResources.id.backup_layout)
}
