package com.elnolix.sdk.core.util

import com.google.gson.Gson

/** The app's shared Gson and a JSON-to-object helper. */
object JsonUtils {
    @JvmField
    val GSON = Gson()

    /** Returns null for empty or blank JSON; malformed JSON throws JsonSyntaxException. */
    @JvmStatic
    fun <T> fromJson(clazz: Class<T>, json: String): T? = GSON.fromJson(json, clazz)
}
