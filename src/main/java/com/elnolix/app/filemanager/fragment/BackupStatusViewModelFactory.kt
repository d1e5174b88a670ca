/*
 * A singleton factory whose invocation always hands back the shared BackupStatusViewModelCreator.
 */
package com.elnolix.app.filemanager.fragment

import viewmodel.BackupStatusViewModel

internal object BackupStatusViewModelFactory : () -> () -> BackupStatusViewModel {

    override fun invoke(): () -> BackupStatusViewModel = BackupStatusViewModelCreator
}
