package refresh

import permissions.StoragePermissionListener

/** A list page that reloads once the storage permission is granted (kept in StoragePermissionListeners). */
interface RefreshCallback : StoragePermissionListener {
    fun onRefresh()

    override fun onStoragePermissionGranted() = onRefresh()
}
