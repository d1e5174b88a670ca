package com.elnolix.base.media.imageviewer.adapter

import k4.DefaultPhotoDataSource
import k4.PhotoDataSource
import org.slf4j.helpers.c_2

private val dataProvider: PhotoDataSource by lazy {
    // Resolved once. Uses c_2.e when it is non-null, otherwise a DefaultPhotoDataSource.
    c_2.e ?: DefaultPhotoDataSource()
}
