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

    fun setStoragePermissionHandled(handled: Boolean) {
        isStorageChecked = handled
    }
}
