/*
 * Switches the screen of BackupStatusFragment from progress to a result view chosen by failCode,
 * on whichever thread calls run. It first applies a common layout: the progress container is
 * hidden, the result container and done button are shown, the result is stamped with the current
 * time, and the hint, integrity and cancel views are hidden. The when on failCode then sets the
 * icon, title, message and hint visibility, reading viewModel.neededSpace or the size of
 * checkMD5Fail where needed. SetBackupFailViewJob runs it on the main thread.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.app.filemanager.R
import com.elnolix.sdk.core.util.FragmentUtils
import java.nio.file.Path

internal class SetBackupFailViewBody(
    private val fragment: BackupStatusFragment,
    private val failCode: Int,
    private val checkMD5Fail: List<Path>
) : Runnable {
    override fun run() {
        // Returns without touching any view when fragment.isAdded is false.
        if (!fragment.isAdded) {
            return
        }
        // INVISIBLE, unlike the GONE used for the views below, keeps the action bar's space in the
        // layout.
        fragment.actionBarView.visibility = View.INVISIBLE

        fragment.mProgressContainer.visibility = View.GONE
        fragment.mResultContainer.visibility = View.VISIBLE

        fragment.percentText.visibility = View.GONE
        fragment.statusText.visibility = View.GONE

        fragment.detailText.visibility = View.GONE
        fragment.sizeText.visibility = View.GONE
        // The time shown is when run executes, formatted by the fragment's dateFormat, not a time
        // handed in by the caller.
        fragment.backupTimeView.text = fragment.dateFormat.format(System.currentTimeMillis())

        fragment.hintView.visibility = View.GONE
        fragment.integrityFailView.visibility = View.GONE
        fragment.cancelView.visibility = View.GONE
        fragment.doneButton.visibility = View.VISIBLE

        // The done button is restyled on every run, so it does not keep a style left over from an
        // earlier state.
        fragment.doneButton.setBackgroundResource(R.drawable.button_drawable_selector_border)
        fragment.doneButton.setTextColor(FragmentUtils.getColor(R.color.color_text_0, fragment))
        // There is no else branch: a failCode not listed here keeps the common layout, and the
        // icon, title and message stay as they were before.
        when (failCode) {
            2 -> {
                fragment.resultIcon.setImageResource(R.drawable.icon_dialog_fail)
                fragment.resultTitle.text = fragment.getString(R.string.app_filemanager_fail_to_backup)
                // The tip is formatted with the current neededSpace from the fragment's viewModel.
                fragment.resultMessage.text = String.format(fragment.getString(R.string.file_manager_insufficient_space_tip), fragment.viewModel.neededSpace)
                fragment.resultMessage.visibility = View.VISIBLE
                // Branches 2, 3, 4, 5 and 6 call updateFailView; branches 7 and 100 do not.
                fragment.updateFailView()
                fragment.hintView.visibility = View.VISIBLE
            }
            3 -> {
                fragment.resultIcon.setImageResource(R.drawable.icon_no_increment_files)
                fragment.resultTitle.text =
                    fragment.getString(R.string.app_filemanager_no_increment_files_title)
                // Only the visibility changes here, so the message keeps whatever text an earlier
                // run set.
                fragment.resultMessage.visibility = View.GONE
                fragment.updateFailView()
                fragment.hintView.visibility = View.VISIBLE
            }
            6 -> {
                // This is the only branch that shows integrityFailView. For example, three paths
                // in checkMD5Fail put 3 into the md5 check error text.
                fragment.integrityFailView.visibility = View.VISIBLE
                fragment.resultIcon.setImageResource(R.drawable.icon_dialog_fail)
                fragment.resultTitle.text = fragment.getString(R.string.app_filemanager_file_integroty_fail)
                fragment.resultMessage.text = String.format(fragment.getString(R.string.file_manager_backup_md5_check_error), checkMD5Fail.size)
                fragment.resultMessage.visibility = View.VISIBLE
                fragment.updateFailView()
                fragment.hintView.visibility = View.VISIBLE
            }
            4, 5 -> {
                fragment.resultIcon.setImageResource(R.drawable.icon_dialog_fail)
                fragment.resultTitle.text = fragment.getString(R.string.app_filemanager_fail_to_backup)
                fragment.resultMessage.text = fragment.getString(R.string.file_manager_backup_connection_error)
                fragment.resultMessage.visibility = View.VISIBLE
                fragment.updateFailView()
                // The hint is hidden for codes 4, 5 and 100 and shown for codes 2, 3, 6 and 7.
                fragment.hintView.visibility = View.GONE
            }
            7 -> {
                fragment.resultIcon.setImageResource(R.drawable.icon_no_increment_files)
                fragment.resultTitle.text =
                    fragment.getString(R.string.app_filemanager_no_increment_files_title)
                fragment.resultMessage.text =
                    String.format(fragment.getString(R.string.file_manager_no_increment_files_tip))
                fragment.resultMessage.visibility = View.VISIBLE
                fragment.hintView.visibility = View.VISIBLE
            }
            100 -> {
                fragment.resultIcon.setImageResource(R.drawable.icon_dialog_fail)
                fragment.resultTitle.text = fragment.getString(R.string.app_filemanager_fail_to_backup)
                fragment.resultMessage.text =
                    String.format(fragment.getString(R.string.app_file_manager_backup_fail_other_error))
                fragment.resultMessage.visibility = View.VISIBLE
                fragment.hintView.visibility = View.GONE
            }
        }
    }
}
