package com.elnolix.sdk.core.util

import java.lang.reflect.Method

/** Looks up a declared (possibly hidden) method on first use and makes it accessible. */
fun Class<*>.declaredMethod(name: String, vararg parameterTypes: Class<*>): Lazy<Method> =
    lazy { getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true } }
