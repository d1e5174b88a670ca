/*
 * Nests the annotation Type, which applies only to type uses and is kept only in source, so it has
 * no effect at runtime.
 */
package com.elnolix.base.bean

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

annotation class ItemType {
    @Target(AnnotationTarget.TYPE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type
}
