package com.elnolix.app.album.util

import com.bumptech.glide.request.RequestOptions
import com.elnolix.app.album.R
import com.elnolix.sdk.core.util.DimenUtils
import app.router.AppContextHolder
import support.AppUtils

internal object AlbumHeaderViewComponentRequestOptions2 : Function0<RequestOptions> {
    /**
     * Each call builds new options and reads the radius again through the application context.
     */
    override fun invoke(): RequestOptions {
        val applicationContext =
            (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val radius = DimenUtils.getDimension(applicationContext, R.dimen.sw_7pt)
        // Every header thumbnail load applies these two transforms, the second taking the radius.
        return RequestOptions().transform(T0.i_2(), T0.w_2(radius))
    }
}
