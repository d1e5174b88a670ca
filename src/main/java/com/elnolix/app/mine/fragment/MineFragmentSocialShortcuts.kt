/*
 * Suspend extension that refreshes the fragment's social shortcut data. It sends the cached
 * lastUpdateTs (0 when nothing is cached) to the API, stores and persists a response whose
 * timestamp differs, then binds whichever bean is current.
 */
package com.elnolix.app.mine.fragment

import com.elnolix.base.net.ApiRepository
import com.elnolix.kernel.util.getLanguageTag
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.JsonUtils
import com.tencent.mars.xlog.Log

suspend fun MineFragment.initSocialMediaShortcuts() {
    val lastTs = socialShortcutBean?.lastUpdateTs ?: 0L
    val result = ApiRepository.getSocialShortcuts(lastTs)
    if (result.isSuccess) {
        val resp = result.getOrThrow()
        // Persisting only when the timestamp changes avoids rewriting MMKV. The key ends with the
        // language tag, so each language keeps its own copy. When the timestamps match, the cached
        // bean is bound unchanged.
        if (socialShortcutBean?.lastUpdateTs != resp.data?.lastUpdateTs) {
            socialShortcutBean = resp.data
            val localKey = "social_media_shortcuts_data" + getLanguageTag()
            CoreMmkvHolder.defaultMMKV.encode(localKey, JsonUtils.GSON.toJson(resp.data))
        }
        Log.d("MineFragment", "initSocialMediaShortcuts: ${JsonUtils.GSON.toJson(socialShortcutBean)}")
        bindSocialShortcuts(socialShortcutBean)
    }
    // A failed result is only logged; nothing is bound, so the view keeps its previous shortcuts.
    result.exceptionOrNull()?.let {
        Log.d("MineFragment", "getSocialShortcuts fail: ${it.stackTraceToString()}")
    }
}
