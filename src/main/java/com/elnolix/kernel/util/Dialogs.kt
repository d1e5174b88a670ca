/** Kotlin face of DialogUtilsKt: the kernel's two-button message dialog, with named and default arguments. */
package com.elnolix.kernel.util

import android.app.Activity
import android.app.AlertDialog

/**
 * Shows the kernel dialog and returns it (see [DialogUtilsKt.showDialog$default]). A null
 * [onConfirm] hides the positive button; a null [onCancel] hides the negative one.
 */
fun showDialog(
    activity: Activity,
    title: String? = "",
    message: String? = "",
    cancelable: Boolean = true,
    onConfirm: ((AlertDialog) -> Unit)?,
    onCancel: ((AlertDialog) -> Unit)? = null,
): AlertDialog = DialogUtilsKt.`showDialog$default`(activity, title, message, onConfirm, onCancel, if (cancelable) 16 else 0)
