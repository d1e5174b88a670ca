package com.elnolix.android.files.filelist

/** A screen that lists the storage volumes (FilePermissionFragment hands it the list). */
interface StorageListener
