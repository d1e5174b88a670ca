/*
 * Creates a BackupPhotosViewModel through AndroidViewModelFactory, using AppContextHolder's
 * application or else AppUtils'. Calling create directly gives a new instance each time, kept in
 * no ViewModelStore.
 */
package com.elnolix.app.album.viewmodel

import androidx.lifecycle.ViewModelProvider
import app.router.AppContextHolder
import app.support2.AppUtils

object BackupPhotosViewModelProvider : () -> BackupPhotosViewModel {
    override fun invoke(): BackupPhotosViewModel {
        val applicationContext =
            AppContextHolder.application ?: AppUtils.application
        return ViewModelProvider.AndroidViewModelFactory.getInstance(applicationContext)
            .create(BackupPhotosViewModel::class.java)
    }
}
