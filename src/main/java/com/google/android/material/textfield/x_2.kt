package com.google.android.material.textfield

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.elnolix.app.nfcreader.adapter.RecoveryKeyInputAdapter
import com.elnolix.app.nfcreader.adapter.RecoveryKeyInputViewHolder

/**
 * Watches one recovery-word box: the typed text becomes the word of the item the row is bound to
 * now (a reused row is bound again at other positions than [position], where it was bound first),
 * its error mark is cleared, and the clear icon shows while the box holds text. The page's
 * error marks go too, so a corrected phrase can be tried again.
 */
class x_2(
    private val holder: RecoveryKeyInputViewHolder,
    private val adapter: RecoveryKeyInputAdapter,
    private val position: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        adapter.items.getOrNull(holder.bindingAdapterPosition)?.let {
            it.word = text.trim()
            it.isError = false
        }
        holder.clearIcon.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
        adapter.recoveryFragment?.fragment?.onWordEdited()
    }
}
