/*
 * Handles taps on an empty recovery-word slot by making it the only selected slot and resubmitting
 * the learn list.
 */
package com.elnolix.app.nfcreader.adapter

import android.text.TextUtils
import android.view.View
import model.RecoveryKeyItem

internal class RecoveryKeyLearnEmptyClick(private val adapter: RecoveryKeyLearnAdapter, private val item: RecoveryKeyItem?) : Function1<View, Unit> {


    override fun invoke(v: View) {

        adapter.recoveryFragment?.apply {
            // Only a non-null slot with no word and no error flag reacts; taps on filled or
            // errored slots are ignored.
            if (TextUtils.isEmpty(item?.word) && item != null && !item.isError) {
                // 更新所有状态
                val items = fragment.learnStates
                items.forEach { it.isSelected = false }
                item.isSelected = true
                fragment.learnAdapter.submitList(items.toList())
            }
        }
    }
}
