package com.elnolix.app.album.fragment

import com.elnolix.android.files.base.FileManagerViewModel
import com.elnolix.android.files.base.FilePermissionFragment

/** The album pages' name for the permission state of their FilePermissionFragment. */
val FilePermissionFragment.fileManagerViewModel: FileManagerViewModel
    get() = getFileManagerViewModel()
