/*
 * Returns a new list of the photo groups that hold no photos, without changing the input.
 */
package com.elnolix.app.album.fragment

import com.elnolix.app.album.bean.PhotoGroup
import com.elnolix.base.album.domain.model.Media

private fun emptyGroups(adapterItems: List<PhotoGroup<Media>>): List<PhotoGroup<Media>> {
    return (adapterItems as MutableList<PhotoGroup<Media>>).filter { it.photos.isEmpty() }
}
