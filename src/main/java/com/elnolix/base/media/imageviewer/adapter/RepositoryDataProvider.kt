package com.elnolix.base.media.imageviewer.adapter

import androidx.lifecycle.MutableLiveData
import com.elnolix.base.bean.Photo
import k4.DefaultPhotoDataSource
import k4.PhotoDataSource
import org.slf4j.helpers.c_2

/** The viewer's photos: those paged in so far, in display order, and where more come from. */
class Repository {
internal val dataProvider: PhotoDataSource by lazy {
    // Resolved once per repository. Uses c_2.e when it is non-null, otherwise a DefaultPhotoDataSource.
    c_2.e ?: DefaultPhotoDataSource()
}

    /** The photos paged in so far, as the pages show them. */
    val photoLiveData = MutableLiveData<List<Photo>>()

    fun getPhotos(): List<Photo> = photoLiveData.value.orEmpty()
}
