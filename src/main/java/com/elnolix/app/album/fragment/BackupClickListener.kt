/*
 * Click handler that starts a file job sized by the fragment's backup photo count, passing fixed
 * numeric arguments and a null.
 */
package com.elnolix.app.album.fragment

import com.elnolix.android.files.filejob.FileJobHelper
import android.view.View

private class BackupClickListener(private val fragment: AlbumMediaListFragment) : (View) -> Unit {

    override fun invoke(view: View) {
        FileJobHelper.startJob(
            fragment.backupPhotosViewModel.backupCount,
            3,
            null,
            12
        )
    }
}
