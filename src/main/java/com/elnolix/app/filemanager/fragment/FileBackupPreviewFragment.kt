/*
 * Bottom sheet with an empty title that embeds a FileListFragment for the path passed under
 * "file_backup_preview_key". The path travels on an Intent aimed at FragmentContainerActivity,
 * which is wrapped in FileListFragment.Args and added to the child's arguments.
 */
package com.elnolix.app.filemanager.fragment

import android.os.Bundle
import com.elnolix.sdk.core.util.FragmentUtils
import com.elnolix.base.common.R
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.base.common.activity.FragmentContainerActivity
import android.content.Intent
import extensions.FileExtensions
import java.nio.file.Paths

class FileBackupPreviewFragment : BaseBottomSheetDialogFragment<Any>() {
    override val titleText: String
        get() = ""

    override val getContentLayoutId: Int
        get() = R.layout.fragment_custom_bottom_sheet

    override fun setupContent() {
        val file = arguments?.getString("file_backup_preview_key")
        val path = Paths.get(file)
        val intent = Intent(requireContext(), FragmentContainerActivity::class.java)
        FileExtensions.setExtraPath(intent, path)
        val args = Bundle()
        // args is empty here, so the child starts with blank arguments until FragmentUtils.putArgs
        // adds the Args.
        val fragment = FileListFragment().apply {
            arguments = Bundle().apply {
                putAll(args)
            }
        }
        FragmentUtils.putArgs(fragment, FileListFragment.Args(intent), FileListFragment.Args::class)
        // commitAllowingStateLoss still commits after the host's state is saved, so this change
        // may not survive a state restore.
        childFragmentManager.beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }
}
