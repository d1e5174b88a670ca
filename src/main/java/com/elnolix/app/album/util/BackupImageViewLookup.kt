package com.elnolix.app.album.util

import android.view.View
import com.elnolix.app.album.AlbumResources

/**
 * Looks up backup_imageview in the bottom view on every call; nothing is cached.
 */
internal class BackupImageViewLookup(private val component: AlbumBottomViewComponent) : () -> View {
    override fun invoke(): View = component.bottomView.findViewById(AlbumResources.id.backup_imageview)
}
