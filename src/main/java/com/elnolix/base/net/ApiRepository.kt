/*
 * Singleton that routes requests through the shared ApiService and returns each outcome as a
 * Result.
 */
package com.elnolix.base.net

import com.elnolix.base.bean.BaseResp
import com.elnolix.base.bean.SocialShortcutBean

/**
 * 接口仓库
 */
object ApiRepository {
    /**
     * Taken once when the object initializes, then reused for every call.
     */
    private val apiService = ApiServiceHolder.service

    suspend fun getSocialShortcuts(lastUpdateTs: Long): Result<BaseResp<SocialShortcutBean>> {
        return safeApiCall {
            apiService.fetchSocialShortcuts(lastUpdateTs)
        }
    }
}
