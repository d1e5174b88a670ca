/*
 * Routes the result of a permission request to the FileListFragment code selected by the kind
 * code, and gives each callback an identity tied to one fragment handler. The same numbering
 * drives two separate when blocks. getFunctionDelegate maps each kind to a handler name, and
 * handlePermissionResult maps it to a branch. Any value other than 0 to 3 falls to the last branch
 * in both. onActivityResult passes the boolean straight through. equals and hashCode compare
 * delegates, so two callbacks for the same fragment and kind count as equal.
 */
package com.elnolix.app.filemanager.fragment

import android.Manifest
import androidx.activity.result.ActivityResultCallback
import com.elnolix.android.files.filelist.NotificationPermissionRationaleDialog
import com.elnolix.android.files.filelist.NotificationPermissionSettingsDialog
import com.elnolix.android.files.filelist.StoragePermissionRationaleDialog
import com.elnolix.android.files.filelist.StoragePermissionSettingsDialog
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl

class PermissionResultCallback(
    private val fragment: FileListFragment,
    private val kind: Int
) : ActivityResultCallback<Boolean>, FunctionAdapter {

    // The FileListFragment handler this callback stands for; equality and hash code follow it.
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            // Each reference has arity 1 and is bound to the fragment as receiver. Two references
            // compare equal when receiver, owner, name and signature match, and equals relies on
            // that.
            0 -> FunctionReferenceImpl(
                1, fragment, FileListFragment::class.java, "onRequestAllFilesAccessResult",
                "onRequestAllFilesAccessResult(Z)V", 0
            )

            1 -> FunctionReferenceImpl(
                1, fragment, FileListFragment::class.java,
                "onRequestNotificationPermissionInSettingsResult",
                "onRequestNotificationPermissionInSettingsResult(Z)V", 0
            )

            2 -> FunctionReferenceImpl(
                1, fragment, FileListFragment::class.java, "onRequestNotificationPermissionResult",
                "onRequestNotificationPermissionResult(Z)V", 0
            )

            3 -> FunctionReferenceImpl(
                1, fragment, FileListFragment::class.java,
                "onRequestStoragePermissionInSettingsResult", "onRequestStoragePermissionInSettingsResult(Z)V",
                0
            )

            else -> FunctionReferenceImpl(
                1, fragment, FileListFragment::class.java, "onRequestStoragePermissionResult",
                "onRequestStoragePermissionResult(Z)V", 0
            )
        }
    }

    /**
     * Kinds 0 and 3 end the storage pending state whatever the outcome, and rebuild views only on
     * a grant. Kind 1 only clears the notification flag on a grant. Kind 2 and the default branch
     * answer a denial with either a rationale dialog or a settings dialog.
     */
    fun handlePermissionResult(granted: Boolean) {
        when (kind) {
            0 -> {
                // This is cleared before granted is checked, so a denial on this path still ends
                // the pending state and shows no dialog.
                fragment.viewModel.setStoragePermissionPending(false)

                if (granted) {
                    fragment.initViews()
                }
            }

            1 -> {
                if (granted) {
                    // A denial leaves the flag set and shows nothing here.
                    fragment.viewModel.notificationPermissionPending.value = false
                }
            }

            2 -> {
                if (granted) {
                    fragment.viewModel.notificationPermissionPending.value = false
                } else {
                    // 权限被拒绝，显示弹窗
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                        NotificationPermissionRationaleDialog.show(fragment)
                    } else {
                        NotificationPermissionSettingsDialog.show(fragment)
                    }
                }
            }

            3 -> {
                fragment.viewModel.setStoragePermissionPending(false)

                if (granted) {
                    fragment.initViews()
                }
            }

            else -> {
                // Unlike kinds 0 and 3, the pending flag stays set on a denial while a dialog
                // offers another route.
                if (granted) {
                    fragment.viewModel.setStoragePermissionPending(false)

                    fragment.initViews()
                } else {
                    if (fragment.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        StoragePermissionRationaleDialog.show(fragment)
                    } else {
                        StoragePermissionSettingsDialog.show(fragment)
                    }
                }
            }
        }
    }

    override fun onActivityResult(o: Boolean) {
        handlePermissionResult(o)
    }

    /**
     * Any object that is both an ActivityResultCallback and a FunctionAdapter is compared by
     * delegate. A different class standing for the same handler can therefore be equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is ActivityResultCallback<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    /**
     * This hashes the same delegate that equals compares, so the two stay consistent.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
