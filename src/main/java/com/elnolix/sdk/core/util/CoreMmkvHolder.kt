package com.elnolix.sdk.core.util

import com.tencent.mmkv.MMKV

/** The app's default MMKV store, set by BaseCommonComponent once MMKV is initialised. */
object CoreMmkvHolder {
    lateinit var defaultMMKV: MMKV
}
