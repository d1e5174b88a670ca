package com.elnolix.android.files.base

import androidx.activity.result.ActivityResultCallback

/**
 * Result of a permission request of FilePermissionFragment. Kinds: 0 all-files access, 1 the
 * notification permission, 2 the legacy storage permission, 3 the storage permission.
 */
class PermissionResultCallback(private val fragment: FilePermissionFragment, private val kind: Int) :
    ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        when (kind) {
            1 -> {
                // The system prompt has answered, as the dialog's own deny button does.
                fragment.getFileManagerViewModel().permissionState.value = false
                fragment.onNotificationPermissionDismissed()
            }
            else -> if (granted) {
                fragment.restartAppAfterStorageCheck()
            } else {
                fragment.getFileManagerViewModel().setStoragePermissionHandled(false)
            }
        }
    }
}
