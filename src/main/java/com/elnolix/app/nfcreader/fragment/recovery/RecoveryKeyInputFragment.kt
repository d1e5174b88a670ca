/*
 * Collects a twelve-word recovery phrase in a two-column grid and turns it into key bytes for the
 * operate flow. initData seeds twelve empty word slots with the first one selected. initViews
 * wires the adapter, whose callbacks come back through holders of this fragment, and sets up the
 * Next click. Next joins the words with spaces and converts the phrase to entropy. On a non-empty
 * result it stores the bytes in the activity-scoped view model and advances. An empty result puts
 * the screen in its error state until onWordEdited clears it.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import mnemonic.PasswordToEntropyConstructor
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.adapter.RecoveryKeyInputAdapter
import com.elnolix.app.nfcreader.fragment.operate.OperateArgs
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.common.fragment.BaseFragment
import androidx.fragment.app.activityViewModels
import com.elnolix.kernel.util.bindFragmentView
import com.tencent.mars.xlog.Log
import decoration.SpacingDecoration
import model.InputItem
import org.slf4j.helpers.c_2

class RecoveryKeyInputFragment : BaseFragment() {
    /**
     * Scoped to the activity, so later steps read the same model, including the errorBytes set
     * here.
     */
    private val viewModel: PSSDOperateViewModel by activityViewModels { viewModelFactory { initializer { PSSDOperateViewModel() } } }
    private val recyclerView: RecyclerView by bindFragmentView(AppResources.id.recovery_recycler_view, this)
    private val errorTip: TextView by bindFragmentView(AppResources.id.error_tip, this)
    private val nextView: View by bindFragmentView(AppResources.id.app_nfc_recovery_key_next, this)
    val wordAdapter = RecoveryKeyInputAdapter()

    override fun getContentLayoutId(): Int = AppResources.layout.fragment_recovery_key_input

    override fun initData() {
        // Twelve blank slots; only index 0 starts selected, so input begins in the first cell.
        wordAdapter.items = List(12) { index ->
            InputItem().apply {
                word = ""
                isSelected = index == 0
            }
        }
    }

    override fun initViews() {
        setActionBarVisible(false)
        recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        // Use the stored context, or the fallback one when none is stored yet.
        recyclerView.addItemDecoration(SpacingDecoration((AppContextHolder.context ?: AppUtils.getApplication()).applicationContext.resources.getDimensionPixelOffset(AppResources.dimen.sw_12pt)))
        // The same fragment backs both adapter callbacks, each through its own holder instance.
        wordAdapter.recoveryFragment = RecoveryKeyInputHolder(this)
        wordAdapter.pasteInterceptListener = RecoveryKeyInputHolder(this)
        recyclerView.adapter = wordAdapter
        c_2.e(nextView) {
            val builder = StringBuilder()
            wordAdapter.items.forEach { item ->
                builder.append(item.word).append(" ")
            }
            // For example, the words a, b and c build "a b c " and trim drops the trailing space.
            val mnemonic = builder.toString().trim()
            Log.d(TAG, "mnemonic: <hidden>")
            val recoveryKey: ByteArray = PasswordToEntropyConstructor.mnemonicToEntropy(mnemonic)
            // An empty array from the conversion is treated as a refused phrase.
            if (recoveryKey.isNotEmpty()) {
                viewModel.errorBytes = recoveryKey
                viewModel.notifyNextStep()
            } else {
                // Marks the grid as errored, shows the tip and disables Next; editing a word
                // clears it again (onWordEdited).
                recyclerView.isActivated = true
                errorTip.visibility = View.VISIBLE
                nextView.isEnabled = false
            }
        }
    }

    /** A word was typed or pasted: the marks of a refused phrase go and Next can be pressed again. */
    fun onWordEdited() {
        recyclerView.isActivated = false
        errorTip.visibility = View.GONE
        nextView.isEnabled = true
    }

    companion object {
        @JvmField val DEFAULT_OPERATE_CONFIG = OperateArgs(14, 0)
        private const val TAG = "RecoveryKeyInputFragment"
    }
}
