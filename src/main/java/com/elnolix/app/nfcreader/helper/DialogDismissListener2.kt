/*
 * Handles a dialog's dismissal in one of two ways chosen by kind: it either cancels a countdown
 * timer held in a shared reference and empties NfcDialogHelper's dialog cache, or it runs an
 * optional callback.
 */
package com.elnolix.app.nfcreader.helper

import android.content.DialogInterface
import android.os.CountDownTimer

import kotlin.jvm.internal.Ref

class DialogDismissListener2(
    private val target: Any?,
    private val kind: Int, // 0 = cancel countdown timer, otherwise invoke callback
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (kind) {
            // In this case target must be a Ref.ObjectRef<CountDownTimer?>; a null element means
            // no timer was stored, so cancel is skipped.
            0 -> {
                (target as Ref.ObjectRef<CountDownTimer?>).also { h -> h.element?.cancel() }
                NfcDialogHelper.dialogCache.clear()
            }

            else -> {
                (target as (() -> Unit)?)?.invoke()
            }
        }
    }
}
