/*
 * Builds fresh Glide options on each call: center-crop, then rounded corners whose radius is the
 * sw_7pt dimension truncated to whole pixels, so the corners are cut from the cropped bitmap.
 */
package com.elnolix.app.album.util

import com.bumptech.glide.request.RequestOptions
import com.elnolix.app.album.R
import app.router.AppContextHolder
import app.support2.AppUtils

internal object AlbumHeaderViewComponentRequestOptions2 : Function0<RequestOptions> {
    override fun invoke(): RequestOptions {
        val applicationContext =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val radius = applicationContext.resources.getDimension(R.dimen.sw_7pt).toInt()
        return RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius))
    }
}
