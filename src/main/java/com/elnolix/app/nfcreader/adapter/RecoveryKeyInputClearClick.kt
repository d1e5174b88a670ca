/*
 * Clears the view holder's recovery key input field on click.
 */
package com.elnolix.app.nfcreader.adapter

import android.view.View

internal class RecoveryKeyInputClearClick(private val holder: RecoveryKeyInputViewHolder) : Function1<View, Unit> {


    override fun invoke(v: View) {
        holder.editText.setText("")
    }
}
