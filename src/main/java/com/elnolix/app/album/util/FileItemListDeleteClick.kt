/*
 * Handles a click that deletes the selected file items after the user confirms through
 * deleteWithDialog. It gathers the selected items from every adapter group and keeps those whose
 * path ViewClickTracker.exists accepts. It then keeps only the writable ones and passes their
 * paths to a DeleteFileJob started by FileJobHelper. An AlbumDeleteRunner receives the component,
 * the callback and those same writable items. A deleting snack bar event is posted on EventBus
 * before the job starts.
 */
package com.elnolix.app.album.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.filejob.DeleteFileJob
import com.elnolix.android.files.filejob.FileJobHelper
import com.elnolix.app.album.R
import com.elnolix.app.album.adapter.FileItemAdapter
import com.elnolix.app.album.helper.AlbumBackupDialogHelper
import com.elnolix.kernel.util.showToastResource
import event.MessageEvent
import org.greenrobot.eventbus.EventBus

class FileItemListDeleteClick(private val component: AlbumBottomViewComponent,
                              private val fileItemAdapter: FileItemAdapter,
                              private val context: Context,
                              private val deleteCallback: () -> Unit) :
    (View) -> Unit {
    override fun invoke(view: View) {
        AlbumBottomViewComponent.deleteWithDialog(component) {
            val addItems = arrayListOf<FileItem>()

            fileItemAdapter.items.forEach { group ->
                val tempFileItems  = group.photos as MutableList<FileItem>
                tempFileItems.forEach {
                    if (it.isSelected()) addItems.add(it)
                }
            }

            val files = arrayListOf<FileItem>()
            addItems.forEach {
                // Selected items whose path the tracker rejects are dropped here; for example, 3
                // selected items with 1 rejected leave 2 in files.
                if (ViewClickTracker.exists(it.path)) {
                    files.add(it)
                }
            }

            if (files.isNotEmpty()) {
                val list =
                    files.filter { fileItem -> fileItem.path.toFile().canWrite() }
                val pathList = list.map { fileItem ->
                    fileItem.path
                }

                val activity = context
                // The writability dialog is only reachable when context is an Activity; for any
                // other context an empty path list still goes on to the event and the job.
                if (activity is Activity) {
                    // none of the files can be written, so nothing can be deleted
                    if (pathList.isEmpty()) {
                        AlbumBackupDialogHelper.showOtherErrorDialog(activity, DeleteFileItemsDismiss, null)
                        // Leaving the confirm lambda here means no snack bar event is posted and
                        // no delete job is started.
                        return@deleteWithDialog
                    }
                }

                EventBus.getDefault().post(MessageEvent().apply {
                    key = "event_show_deleting_snack_bar"
                })

                // The runner gets the filtered list, so it sees exactly the items whose paths the
                // job deletes.
                FileJobHelper.start(
                    DeleteFileJob(
                        pathList,
                        AlbumDeleteRunner(component, deleteCallback, list)

                    ), context
                )
            }else {
                showToastResource(R.string.file_not_exists)
            }
        }
    }
}
