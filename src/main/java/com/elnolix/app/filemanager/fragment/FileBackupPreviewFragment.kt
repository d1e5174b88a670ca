package com.elnolix.app.filemanager.fragment

import android.os.Bundle
import com.bumptech.glide.d_2
import com.elnolix.base.common.R
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.base.common.activity.FragmentContainerActivity
import intents.IntentUtils
import java8.nio.file.Paths

class FileBackupPreviewFragment : BaseBottomSheetDialogFragment<Any>() {
    override val titleText: String
        get() = ""

    override val contentLayoutId: Int
        get() = R.layout.fragment_custom_bottom_sheet

    override fun setupContent() {
        // The path to preview comes from the file_backup_preview_key argument.
        val file = arguments?.getString("file_backup_preview_key")
        val path = Paths.get(file)
        val intent = IntentUtils.createIntent(FragmentContainerActivity::class)
        IntentUtils.putPath(intent, path)
        val args = Bundle()
        // The path reaches the list through the intent wrapped in FileListFragment.Args, not
        // through this bundle.
        val fragment = FileListFragment().apply {
            arguments = Bundle().apply {
                putAll(args)
            }
        }
        d_2.C0(fragment, FileListFragment.Args(intent), FileListFragment.Args::class)
        // commitAllowingStateLoss lets the replace run even after state is saved, but it may be
        // lost on restore.
        m().beginTransaction().replace(R.id.container, fragment).commitAllowingStateLoss()
    }
}
