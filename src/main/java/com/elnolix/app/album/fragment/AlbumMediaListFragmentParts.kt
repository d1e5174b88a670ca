package com.elnolix.app.album.fragment

import androidx.lifecycle.Observer

/** The phone list's reload (0) and empty-reset (1) runnables. */
typealias MediaRunnable = AlbumMediaListRunnable

/** Follows the gallery (MediaStore images and videos) for the phone list. */
typealias MediaContentObserver = MediaStoreChangeObserver

/** Reloads the phone list once the storage permission is granted. */
typealias StoragePermissionCallback = AlbumMediaListRefreshCallback

/**
 * Follows the backup view model's pending map for the phone list (kind 2: the pending set changed,
 * so the visible page is regrouped).
 */
class MediaStateObserver(private val fragment: AlbumMediaListFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            2 -> fragment.onPendingMediasChanged()
        }
    }
}
