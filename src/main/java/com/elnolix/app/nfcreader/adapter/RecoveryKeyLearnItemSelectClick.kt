/*
 * Handles taps on a filled recovery-word slot: its word goes back to the shuffled options, the
 * slot is cleared and becomes the only selection, and both lists and the Next button are
 * refreshed.
 */
package com.elnolix.app.nfcreader.adapter

import android.view.View
import model.RecoveryKeyItem

internal class RecoveryKeyLearnItemSelectClick(private val adapter: RecoveryKeyLearnAdapter, private val item: RecoveryKeyItem?) : Function1<View, Unit> {


    override fun invoke(v: View) {

        adapter.recoveryFragment?.apply {

            // 更新上次的选项数据，恢复为未选中状态
            fragment.recoveryWords.firstOrNull { item?.word == it.word }?.also { option ->
                option.isAvailable = true
            }
            item?.word = ""
            item?.isError = false

            // 更新所有状态
            val items = fragment.learnStates
            fragment.refreshErrorTip(items)
            items.forEach { it.isSelected = false }
            item?.isSelected = true

            val options = fragment.recoveryWords
            fragment.shuffleAdapter.submitList(options.toList())
            fragment.learnAdapter.submitList(items.toList())
            // Next is enabled only when no option is still available, meaning every word has been
            // placed.
            fragment.nextView.isEnabled = fragment.recoveryWords.firstOrNull { it.isAvailable } == null
        }
    }
}
