package com.elnolix.sdk.core.util

import com.tencent.mmkv.MMKV

/** The app's default MMKV store, set by BaseCommonComponent once MMKV is initialised. */
object CoreMmkvHolder {
    lateinit var defaultMMKV: MMKV

    /** The public method [name] of [owner] with no parameters, or null where it has none. */
    @JvmStatic
    fun probeMethod(owner: Class<*>, name: String): java.lang.reflect.Method? =
        try { owner.getMethod(name) } catch (e: NoSuchMethodException) { null }
}
