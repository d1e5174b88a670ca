/*
 * Opens a preview sheet for the backup destination. It passes the destination's string form as an
 * argument and sizes the sheet from the display height.
 */
package com.elnolix.app.filemanager.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.o_2
import app.router.AppContextHolder
import app.support2.AppUtils

class BackupStatusPreviewClick(val fragment: BackupStatusFragment): (View) -> Unit {
    override fun invoke(it: View) {
        // If pathWrapper or its destination is null, the click does nothing.
        fragment.viewModel.pathWrapper?.destination?.apply {
            val bundle = Bundle()
            bundle.putString("file_backup_preview_key", this@apply.toString())
            val previewFragment = FileBackupPreviewFragment().also {
                it.arguments = bundle
                // Both heights are 70% of the screen height
                it.peekHeight = ((AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager).let { windowManager ->
                    (o_2.c(windowManager.defaultDisplay).heightPixels * 0.7f).toInt()
                }
                // This is the same value as peekHeight. For example, a display 2400 px tall gives
                // (2400 * 0.7).toInt() = 1680 for both, and toInt drops any fraction.
                it.expandedHeight = ((AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
                    .getSystemService(Context.WINDOW_SERVICE) as WindowManager).let { windowManager ->
                    (o_2.c(windowManager.defaultDisplay).heightPixels * 0.7f).toInt()
                }
            }
            // The sheet is shown through the activity's fragment manager, not this fragment's
            // child manager.
            previewFragment.show(fragment.requireActivity().supportFragmentManager, previewFragment.tag)
        }
    }
}
