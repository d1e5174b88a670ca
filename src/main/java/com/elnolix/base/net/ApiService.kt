/*
 * Retrofit interface that declares backend endpoints as suspend methods.
 */
package com.elnolix.base.net

import com.elnolix.base.bean.BaseResp
import com.elnolix.base.bean.SocialShortcutBean

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 网络接口
 */
interface ApiService {

    /**
     * Issues a GET request with lastUpdateTs sent as a query string parameter.
     */
    @GET("elnolix/api/appmanager/app/more")
    suspend fun fetchSocialShortcuts(
        @Query("lastUpdateTs") lastUpdateTs: Long
    ): BaseResp<SocialShortcutBean>
}
