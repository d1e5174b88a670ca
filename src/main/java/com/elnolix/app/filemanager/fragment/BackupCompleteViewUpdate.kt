/*
 * Switches BackupStatusFragment from the progress panel to the result panel once a backup ends,
 * filling in the finish time, byte size, file count and duration. Like the progress update, it
 * checks that the fragment is active on both sides of the switch to the main dispatcher. The
 * duration comes from backupTask.elapsedTime, which is set only by backingUpViewUpdate, so it
 * covers time up to the last progress update.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.app.filemanager.R as FileManagerResources
import android.text.format.Formatter
import com.elnolix.sdk.core.util.FragmentUtils
import app.router.AppContextHolder
import filemanager.FileManagerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupStatusFragment.backupCompleteViewUpdate(
    transferSize: Long,
    transferCount: Int,
) {
    if (!isFragmentActive()) {
        return
    }
    withContext(Dispatchers.Main) {
        if (!isFragmentActive()) {
            return@withContext
        }
        actionBarView.visibility = View.INVISIBLE
        mProgressContainer.visibility = View.GONE
        mResultContainer.visibility = View.VISIBLE
        countRow.visibility = View.VISIBLE
        sizeRow.visibility = View.VISIBLE
        durationRow.visibility = View.VISIBLE
        // This is the moment this view runs, not a time taken from the job.
        backupTimeView.setText(dateFormat.format(System.currentTimeMillis()))
        resultTitle.text = getString(FileManagerResources.string.app_filemanager_completed)
        sizeViewDelegate.setText(Formatter.formatFileSize(requireContext(), transferSize))
        countText.text = transferCount.toString()
        speedRow.visibility = View.GONE
        // A backup that copied any data is shown as taking at least one second.
        val duration = if (transferSize > 0) {
            // Integer division truncates. For example, 400 ms becomes 0 and is raised to 1, while
            // 2500 ms becomes 2.
            maxOf(1L, backupTask.elapsedTime / 1000)
        } else {
            // A backup that copied nothing can show a duration of 0.
            backupTask.elapsedTime / 1000
        }
        durationViewDelegate.setText(FileManagerUtil.formatDuration(duration))
        resultIcon.setImageResource(FileManagerResources.drawable.icon_dialog_success)
        hintView.visibility = View.GONE
        previewButton.visibility = View.VISIBLE
        cancelView.visibility = View.GONE
        backingUpHint.visibility = View.GONE
        doneButton.visibility = View.VISIBLE
        doneButton.setBackgroundResource(FileManagerResources.drawable.button_drawable_selector_solid)
        doneButton.setTextColor(FragmentUtils.getColor(FileManagerResources.color.white, this@backupCompleteViewUpdate))
    }
}
