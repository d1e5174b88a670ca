package com.elnolix.kernel.util

/** Kotlin faces of ViewBindingKt.getLanguageTag(): the language tag that keys per-language caches. */
fun getLanguageTag(): String = ViewBindingKt.getLanguageTag()

/** Suffix of per-language cache keys; the same tag the shortcut cache is written and cleared under. */
fun cacheKeySuffix(): String = getLanguageTag()
