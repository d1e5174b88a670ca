/*
 * Deletes a single photo after confirmation through deleteWithDialog. When context is an Activity
 * and the file can't be written, it shows the other-error dialog and stops. An existing file is
 * removed by deleteFileItemCoroutine in a coroutine held in component.checkJob, and a missing file
 * shows a toast.
 */
package com.elnolix.app.album.util

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.elnolix.android.files.file.FileItem
import com.elnolix.app.album.R
import com.elnolix.app.album.helper.AlbumBackupDialogHelper
import com.elnolix.base.bean.Photo
import com.elnolix.kernel.util.showToastResource
import kotlinx.coroutines.launch
import java.io.File

class SingleFileDeleteClick(private val component: AlbumBottomViewComponent,
                            private val context: FragmentActivity?,
                            private val photo: Photo,
                            private val deleteCallback: (List<Photo>) -> Unit) :
    (View) -> Unit {
    override fun invoke(it: View) {
        AlbumBottomViewComponent.deleteWithDialog(component) {
            val javaFile = File(photo.filePath() ?: "")
            val activity = context

            if (activity is Activity) {
                if (!javaFile.canWrite() ){
                    AlbumBackupDialogHelper.showOtherErrorDialog(activity, DeleteFileItemDismiss, null)
                    return@deleteWithDialog
                }
            }
            if (File(photo.filePath() ?: "").exists()) {

                // If context is null or the photo is not a FileItem, the file exists yet nothing
                // is deleted and no message is shown.
                if (context != null && photo is FileItem) {
                    component.checkJob = component.launch {
                        deleteFileItemCoroutine(photo, deleteCallback)
                    }

                }
            } else {
                showToastResource(R.string.file_not_exists)
            }
        }


    }
}
