/*
 * Exposes the media module as an IBaseMediaService that ARouter can look up by its route path.
 */
package com.elnolix.base.media.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.base.router.service.IBaseMediaService

@Route(path = "/baseMedia/base_media", name = "多媒体模块")
class BaseMediaServiceImpl : IBaseMediaService {

    override fun init(context: Context?) {
        // 在这里可以进行多媒体模块的初始化操作
    }

}
