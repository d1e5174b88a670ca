/** Kotlin face of ToastUtilsKt: the kernel's centred toast for a string resource or a text. */
package com.elnolix.kernel.util

/** Shows the string resource [resId] in the kernel toast. */
fun showToastResource(resId: Int) = ToastUtilsKt.showToastResource(resId)

/** Shows this text in the kernel toast. */
fun String.toast() = ToastUtilsKt.showToast(this)
