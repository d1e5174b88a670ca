package permissions

/** Told when the storage permission has been granted. */
fun interface StoragePermissionListener {
    fun onStoragePermissionGranted()
}

/** Everything that waits for the storage permission. */
object StoragePermissionListeners {
    val listeners: MutableList<StoragePermissionListener> = ArrayList()
}
