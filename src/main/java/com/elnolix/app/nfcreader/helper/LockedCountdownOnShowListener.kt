/*
 * When the dialog appears, this listener registers it in the shared cache under a fixed key and
 * starts a countdown that writes into the dialog's countdown text view.
 */
package com.elnolix.app.nfcreader.helper

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.CountDownTimer
import android.widget.TextView

import com.elnolix.app.nfcreader.R

import kotlin.jvm.internal.Ref

internal class LockedCountdownOnShowListener(
    private val dialog: AlertDialog,
    private val timerHolder: Ref.ObjectRef<CountDownTimer?>,
    private val durationMillis: Long,
) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface?) {
        NfcDialogHelper.dialogCache["LockedCountdownDialog"] = dialog
        // The lookup happens on show because AlertDialog builds its content views only when first
        // shown.
        val countdownView = dialog.findViewById<TextView>(R.id.dialogCountdown)
        val timer = CountdownTextTimer(durationMillis, countdownView)
        timer.start()
        // A dismiss handler holding this same reference can cancel the running timer.
        timerHolder.element = timer
    }
}
