/*
 * Copies one image or video into the gallery on click. After checking that the file exists, a
 * FileItem with a non-null activity has its size compared with free external storage; if space is
 * short, a DialogTipBean is set on the view model and the method stops. Otherwise a saving event
 * is posted, the save and delete controls are disabled, and AlbumUtil's image or video save runs
 * on the IO dispatcher while the shared busy flag is set. Afterwards the controls are enabled
 * again; success posts a saved event and calls saveCallback, and failure posts a hide event.
 */
package com.elnolix.app.album.util

import android.os.Environment
import android.os.StatFs
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.file.isImage
import com.elnolix.android.files.file.isVideo
import com.elnolix.android.files.filelist.name
import com.elnolix.app.album.R
import com.elnolix.app.album.bean.DialogTipBean
import com.elnolix.base.bean.Photo
import com.tencent.mars.xlog.Log
import event.MessageEvent
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import com.elnolix.kernel.util.showToastResource

class SingleFileSaveClick(private val photo: Photo,
                          private val context: FragmentActivity?,
                          private val component: AlbumBottomViewComponent,
                          private val fragment: Fragment,
                          private val saveCallback: () -> Unit) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val filePath = photo.filePath()
        if (File(filePath ?: "").exists()) {
            // A null context skips the save without any message; it is the FragmentActivity handed
            // to the save calls.
            context?.let {
                // Photos that are not FileItem are not saved.
                if (photo is FileItem) {
                    val totalSize = photo.attributes.size()

                    val path: File = Environment.getExternalStorageDirectory()
                    val stat = StatFs(path.path)
                    val blockSize = stat.blockSizeLong
                    // Free bytes are available blocks times block size; for example, 1,000 blocks
                    // of 4,096 bytes give 4,096,000 bytes.
                    val availableSize = stat.availableBlocksLong * blockSize
                    // not enough free space on the device for the file
                    if (availableSize <= totalSize) {
                        Log.i(
                            "BackupStatusBottomView",
                            "availableSize: $availableSize, totalSize: $totalSize"
                        )
                        // Because the check uses <=, a file exactly as large as the free space
                        // also ends here. The tip is published through dialogTip with the
                        // fragment's simple class name as its source.
                        component.backupPhotosViewModel.dialogTip.value = DialogTipBean(
                            9,
                            false,
                            fromName = fragment::class.java.simpleName
                        )

                        // Returning here exits invoke, so no saving event is posted and no
                        // coroutine starts.
                        return
                    }

                    EventBus.getDefault().post(MessageEvent().apply {
                        key = "event_show_saving_snack_bar"
                    })
                    // The save Job is kept in component.backupJob.
                    component.backupJob = component.launch {

                        // Both controls stay disabled until the save returns, so neither a second
                        // save nor a delete can start from them in the meantime.
                        component.setSaveEnabled(false)
                        component.setDeleteEnabled(false)

                        val isSuccess = withContext(Dispatchers.IO) {
                            // busy is shared through AlbumBottomViewComponent and cleared in
                            // finally, so it is reset whether the save returns or throws.
                            AlbumBottomViewComponent.busy = true
                            try {
                                // A MIME type that is neither image nor video saves nothing but
                                // still yields true.
                                when {
                                    photo.mimeType.isImage() -> AlbumUtil.saveImageToGallery(
                                        it,
                                        photo.path,
                                        photo.name,
                                        photo.mimeType.value,
                                    )
                                    photo.mimeType.isVideo() -> {
                                        AlbumUtil.saveVideoToGallery(
                                            it,
                                            photo.path,
                                            photo.name,
                                            photo.mimeType.value,
                                        )
                                    }
                                    else -> {
                                    }
                                }
                                true
                            } catch (e: IOException) {
                                Log.e("BackupStatusBottomView", e.stackTraceToString())
                                false
                            } finally {
                                AlbumBottomViewComponent.busy = false
                            }
                        }
                        // withContext has returned by this point, so the controls are enabled
                        // again on the coroutine's original dispatcher.
                        component.setSaveEnabled(true)
                        component.setDeleteEnabled(true)
                        Log.i(
                            "BackupStatusBottomView",
                            "save fileItem isSuccess: $isSuccess"
                        )
                        // Only a successful save runs saveCallback; a failure just hides the snack
                        // bar.
                        if (isSuccess) {
                            EventBus.getDefault().post(MessageEvent().apply {
                                key = "event_show_saved_snack_bar"
                            })
                            saveCallback()
                        } else {
                            EventBus.getDefault()
                                .post(MessageEvent().apply { key = "event_hide_snack_bar" })
                        }
                    }
                }
            }
        } else {
            // A missing or null path shows the not-exists toast without any size check.
            showToastResource(R.string.file_not_exists)
        }
    }
}
