/*
 * Handles taps on a shuffled word option: the option is marked used, its word fills the selected
 * slot, the selection moves to the next empty slot, and both lists and the Next button state are
 * resubmitted.
 */
package com.elnolix.app.nfcreader.adapter

import android.text.TextUtils
import android.view.View
import model.RecoveryKeyItem
import model.RecoveryKeyOption

internal class RecoveryKeyShuffleSelectClick(private val adapter: RecoveryKeyShuffleAdapter, private val item: RecoveryKeyOption?) : Function1<View, Unit> {


    override fun invoke(v: View) {

        adapter.recoveryFragment?.apply {
            item?.isAvailable = false

            // 更新恢复项的数据
            val items = fragment.learnStates
            val position = items.indexOfFirst { it.isSelected }
            items.firstOrNull { it.isSelected }?.also { learnItem ->
                learnItem.word = item?.word ?: ""
            }

            // 更新所有状态
            items.forEach { it.isSelected = false }

            // Next empty slot after the filled one, wrapping around to the start
            var selectItem: RecoveryKeyItem? = null
            // The scan starts at the slot just filled and runs to the end; e.g. with 5 slots,
            // position 2 and slots 0 and 4 empty, slot 4 is chosen.
            for (i in position until items.size) {
                if (TextUtils.isEmpty(items[i].word)) {
                    selectItem = items[i]
                    break
                }
            }
            if (null == selectItem) {
                // The scan wraps to earlier slots only when no later slot is empty; if every slot
                // is filled, no slot ends up selected.
                for (i in 0 until position) {
                    if (TextUtils.isEmpty(items[i].word)) {
                        selectItem = items[i]
                        break
                    }
                }
            }
            selectItem?.isSelected = true

            val options = fragment.recoveryWords
            fragment.shuffleAdapter.submitList(options.toList())
            fragment.learnAdapter.submitList(items.toList())
            fragment.nextView.isEnabled = fragment.recoveryWords.firstOrNull { it.isAvailable } == null
        }
    }
}
