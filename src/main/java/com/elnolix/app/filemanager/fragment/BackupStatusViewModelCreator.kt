/*
 * A singleton function object that builds a new BackupStatusViewModel every time it is invoked.
 */
package com.elnolix.app.filemanager.fragment

import viewmodel.BackupStatusViewModel

internal object BackupStatusViewModelCreator : () -> BackupStatusViewModel {

    override fun invoke(): BackupStatusViewModel {
        return BackupStatusViewModel()
    }

}
