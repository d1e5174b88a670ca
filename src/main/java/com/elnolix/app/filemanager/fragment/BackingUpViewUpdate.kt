/*
 * Redraws the backup progress panel of BackupStatusFragment from the bytes copied so far, the
 * total and the current file name. It checks that the fragment is active before and after moving
 * to the main dispatcher, because the fragment can detach while the coroutine waits. A zero count
 * shows the scanning state. Any other count derives a percentage, updates the shared
 * backupTask.elapsedTime that backupCompleteViewUpdate later reads, and can refresh the ongoing
 * notification.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.app.filemanager.R as FileManagerResources
import android.text.format.Formatter
import app.router.AppContextHolder
import app.notification.NotificationHelper
import filemanager.FileManagerUtil
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BackupStatusFragment.backingUpViewUpdate(
    transfered: Long,
    max: Long,
    currentFileName: String,
) {
    if (!isFragmentActive()) {
        return
    }
    withContext(Dispatchers.Main) {
        // Checked again because the fragment may have detached while this block waited to run on
        // the main thread.
        if (!isFragmentActive()) {
            return@withContext
        }
        mProgressContainer.visibility = View.VISIBLE
        mResultContainer.visibility = View.GONE
        val percent: Double
        val percentInt: Int
        val copyStatus: String
        when (transfered) {
            // Nothing copied yet: the job is still scanning the source.
            0L -> {
                progressBar.progress = 0
                percentText.text = "0%"
                statusText.text = getString(FileManagerResources.string.scanning)
                sizeText.text = ""
                detailText.text = ""
            }

            else -> {
                // The division is done in Double. For example, 512 of 2048 bytes gives 25.0. A
                // count above max, or a max of 0 (which gives Infinity), is clamped to 100.
                percent = minOf(100.0, transfered * 100.toDouble() / max)
                // toInt truncates, so 99.99 sets the bar to 99.
                percentInt = percent.toInt()
                // Each progress call overwrites elapsedTime, so the completion view's duration
                // ends at the last update.
                backupTask.elapsedTime = System.currentTimeMillis() - backupTask.startTime
                copyStatus = FileManagerUtil.formatCopyStatus(max, transfered, backupTask.elapsedTime)
                Log.i("BackupResultFragment", copyStatus)
                // requireContext below throws if the fragment has detached, so the check is
                // repeated before using it.
                if (!isFragmentActive()) {
                    return@withContext
                }
                sizeText.text = Formatter.formatFileSize(requireContext(), transfered) +
                        " / " +
                        Formatter.formatFileSize(requireContext(), max)
                // Two decimals, such as "25.00%", formatted with the default locale.
                percentText.text = "${String.format("%.2f", percent)}%"
                statusText.text = currentFileName
                progressBar.progress = percentInt
                detailText.text = copyStatus
                // Off screen, the ongoing notification follows the progress.
                if (showNotification) {
                    NotificationHelper.show(requireContext(), copyStatus, getString(FileManagerResources.string.backing_up), 291)
                }
            }
        }
        // Runs after both branches, so the buttons are hidden during scanning too.
        previewButton.visibility = View.GONE
        cancelView.visibility = View.GONE
        backingUpHint.visibility = View.VISIBLE
        doneButton.visibility = View.GONE
    }
}
