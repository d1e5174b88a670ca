/*
 * Handles a click on the save control by copying the selected file items into the device gallery.
 * It gathers selected items from the adapter and drops those whose path no longer exists. It then
 * checks their total size against free external storage before starting a coroutine on the bottom
 * component. That coroutine shows a saving snackbar and disables save and delete. It saves each
 * image or video on the IO dispatcher while the shared busy flag is set. Then it re-enables both
 * buttons and either shows the saved snackbar or hides it.
 */
package com.elnolix.app.album.util

import org.greenrobot.eventbus.EventBus
import android.content.Context
import android.os.Environment
import android.os.StatFs
import android.view.View
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.file.isImage
import com.elnolix.android.files.file.isVideo
import com.elnolix.android.files.filelist.name
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.FileItemAdapter
import com.elnolix.app.album.bean.DialogTipBean
import com.elnolix.kernel.util.showToastResource
import com.tencent.mars.xlog.Log
import coroutine.CoroutineLauncher
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import event.MessageEvent

/**
 * Implements (View) -> Unit, so an instance can be passed wherever a click lambda is expected.
 */
class SaveClickListener(
    private val fileItemAdapter: FileItemAdapter,
    private val bottom: AlbumBottomViewComponent,
    private val saveCallback: () -> Unit,
    private val context: Context
) : (View) -> Unit {
    override fun invoke(it: View) {
        val selectedList = mutableListOf<FileItem>()
        fileItemAdapter.items.forEach {
            it.photos.forEach { photo ->
                if (photo.isSelected()) {
                    selectedList.add(photo as FileItem)
                }
            }
        }
        val existList = selectedList.filter {
            ViewClickTracker.exists(it.path)
        }

        if (existList.isNotEmpty()) {
            // Sums the byte sizes from each file's attributes for the space check. For example,
            // files of 300 and 500 bytes give 800.
            var totalSize = 0L
            existList.forEach {
                totalSize += it.attributes.size()
            }
            // Free space on the external storage that the files are saved to
            val stat = StatFs(Environment.getExternalStorageDirectory().path)
            val blockSize = stat.blockSizeLong
            val blockCount = stat.availableBlocksLong
            // Free bytes are available blocks times block size. For example, 1000 blocks of 4096
            // bytes give 4,096,000.
            val availableSize = blockCount * blockSize

            // Equal sizes also count as too little space. In that case the failure dialog is
            // posted through the view model and nothing is saved.
            if (availableSize <= totalSize) {
                Log.i("BackupStatusBottomView", "availableSize: $availableSize, totalSize: $totalSize")
                bottom.backupPhotosViewModel.dialogTip.setValue(
                    DialogTipBean(
                        failCode = 9,
                        false,
                        fromName = bottom.fragment::class.java.simpleName
                    )
                )
                return
            }

            // The job is stored on bottom as scanJob, replacing any reference held there before.
            bottom.scanJob = CoroutineLauncher.launch(bottom) {
                EventBus.getDefault().post(MessageEvent().apply {
                    this.key = "event_show_saving_snack_bar"
                })
                bottom.setSaveEnabled(false)
                bottom.setDeleteEnabled(false)

                // Any IOException stops the loop: files already saved stay saved, the rest are
                // skipped, and the whole run reports failure. Items that are neither image nor
                // video are passed over without any message.
                val isSuccess = CoroutineLauncher.withContext(Dispatchers.IO) {
                    try {
                        AlbumBottomViewComponent.busy = true
                        existList.forEach {
                            if (it.mimeType.isImage()) {
                                AlbumUtil.saveImageToGallery(
                                    context,
                                    it.path,
                                    it.name,
                                    it.mimeType.value
                                )
                            } else if (it.mimeType.isVideo()) {
                                AlbumUtil.saveVideoToGallery(
                                    context,
                                    it.path,
                                    it.name,
                                    it.mimeType.value
                                )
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

                // Buttons are re-enabled before the outcome is posted, on success and on failure
                // alike.
                bottom.setSaveEnabled(true)
                bottom.setDeleteEnabled(true)
                if (isSuccess) {
                    EventBus.getDefault().post(MessageEvent().apply {
                        this.key = "event_show_saved_snack_bar"
                    })
                    saveCallback()
                } else {
                    EventBus.getDefault().post(MessageEvent().apply {
                        this.key = "event_hide_snack_bar"
                    })
                }
            }
        } else {
            showToastResource(R.string.file_not_exists)
        }
    }
}
