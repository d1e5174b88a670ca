package com.elnolix.android.files.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Permission state of a file screen for this session. */
class FileManagerViewModel : ViewModel() {
    /** Whether the notification permission prompt was shown in this session. */
    val permissionState = MutableLiveData(false)

    /** Whether the storage permission request has been handled (a dialog shown or a request made). */
    var isStorageChecked = false
        private set

    /** Whether the screen still needs all-files access before it can read the storage. */
    fun isPermissionRequired(): Boolean = !android.os.Environment.isExternalStorageManager()

    /**
     * Whether a storage permission request is still waiting for the user (access missing and its
     * request handled): callers open what needs storage at once only when it is false, otherwise
     * onStoragePermissionGranted opens it once access is given.
     */
    fun isStoragePermissionPending(): Boolean = isStorageChecked && isPermissionRequired()

    fun setStoragePermissionHandled(handled: Boolean) {
        isStorageChecked = handled
    }
}
