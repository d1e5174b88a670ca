package com.elnolix.sdk.core.util

import android.os.Build
import kotlin.reflect.KClass

object ClassUtils {
    /** Whether the all-files access calls of that class exist on this Android (11 and later). */
    @JvmStatic
    fun isAvailable(clazz: KClass<*>): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
}
