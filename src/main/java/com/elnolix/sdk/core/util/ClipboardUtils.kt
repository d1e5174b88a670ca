package com.elnolix.sdk.core.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts [text] on the clipboard as plain text, labelled with the app's name. */
fun ClipboardManager.copyToClipboard(text: CharSequence, context: Context) {
    setPrimaryClip(ClipData.newPlainText(context.applicationInfo.loadLabel(context.packageManager), text))
}
