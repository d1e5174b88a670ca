package com.elnolix.android.files.filelist

/** Answers of the permission explanation dialogs: true when the user chose to grant. */
interface PermissionResultListener {
    fun onNotificationPermissionResult(isGranted: Boolean)

    fun onStoragePermissionResult(isGranted: Boolean)
}
