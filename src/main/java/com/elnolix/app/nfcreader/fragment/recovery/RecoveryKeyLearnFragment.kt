/*
 * Runs a recovery-key quiz. On the first onResume it derives a mnemonic from the card bean's
 * secret key, or else from the operate view model's card number, and shuffles its words into
 * recoveryWords. It also builds one State slot per word for the learn grid, passing true only for
 * the slot at index 0. Both adapters get a RecoveryKeyLearnHolder around this fragment. The block
 * given to c_2.e with nextView checks each slot against the words in their unshuffled order, and
 * each later recoveryKeyEvents emission resets words and slots.
 */
package com.elnolix.app.nfcreader.fragment.recovery

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.adapter.RecoveryKeyLearnAdapter
import com.elnolix.app.nfcreader.adapter.RecoveryKeyShuffleAdapter
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.app.nfcreader.viewmodel.RecoveryKeyViewModel
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.DialogWithIconUtil
import com.elnolix.kernel.util.DialogWithIconUtil.DescBean
import com.elnolix.kernel.util.bindFragmentView
import com.tencent.mars.xlog.Log
import app.support2.AppUtils
import mnemonic.PasswordToEntropyConstructor
import decoration.DividerDecoration
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import model.RecoveryKeyItem as State
import model.RecoveryKeyOption as Word
import org.slf4j.helpers.c_2
import app.router.AppContextHolder

class RecoveryKeyLearnFragment : BaseFragment() {

    companion object

    /**
     * The factory ignores modelClass and always builds a PSSDOperateViewModel, scoped to the
     * activity, so fragments of the same activity share the instance and its cardNumber.
     */
    private val operateViewModel: PSSDOperateViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = PSSDOperateViewModel() as T
        }
    }

    private val recoveryKeyViewModel: RecoveryKeyViewModel by activityViewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = RecoveryKeyViewModel() as T
        }
    }

    val learnRecyclerView by bindFragmentView<RecyclerView>(R.id.input_recycler_view, this)

    private val errorTip by bindFragmentView<View>(R.id.error_tip, this)

    private val shuffleRecyclerView by bindFragmentView<RecyclerView>(R.id.shuffle_recycler_view, this)

    val nextView by bindFragmentView<View>(R.id.app_nfc_recovery_key_next, this)

    val shuffleAdapter = RecoveryKeyShuffleAdapter()
    val learnAdapter = RecoveryKeyLearnAdapter()

    /**
     * Holds one slot per mnemonic word, in answer order: slot i is compared with word i of the
     * unshuffled list, so its size must match that list.
     */
    val learnStates = arrayListOf<State>()

    /**
     * Holds the shuffled words shown in the shuffle grid; its order differs from the answer order
     * checked on nextView.
     */
    var recoveryWords = arrayListOf<Word>()

    private var nfcCardBean: NfcCardBean? = null
    /**
     * Set once in onResume; until then initData ignores reset events, because no words or slots
     * exist yet.
     */
    private var initialized = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcCardBean = arguments?.getParcelable<NfcCardBean>("nfc_card_bean_argument")
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_recovery_key_learn
    }

    override fun initData() {
        lifecycleScope.launch {
            // Each event rebuilds state from the same shuffled words, so a reset keeps the shuffle
            // order and only clears the placed words and errors.
            recoveryKeyViewModel.recoveryKeyEvents.collectLatest { _ ->
                if (initialized) {
                    recoveryWords.forEach { it.isAvailable = true }
                    learnStates.clear()
                    learnStates.addAll(recoveryWords.mapIndexed { index, _ ->
                        State(index == 0)
                    })
                    // Passes a copy of each list so the adapters never hold the live lists this
                    // fragment mutates.
                    learnAdapter.submitList(learnStates.toList())
                    shuffleAdapter.submitList(recoveryWords.toList())
                    refreshErrorTip(learnStates)
                }
            }
        }
    }

    override fun initViews() {
        setActionBarVisible(false)
        learnRecyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
        val appContext = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        learnRecyclerView.addItemDecoration(DividerDecoration(appContext.resources.getDimensionPixelOffset(R.dimen.sw_12pt)))
        learnRecyclerView.adapter = learnAdapter
        val spanCount = requireContext().resources.getInteger(R.integer.recovery_key_span_count)
        shuffleRecyclerView.layoutManager = GridLayoutManager(requireActivity(), spanCount)
        shuffleRecyclerView.addItemDecoration(
            DividerDecoration(
                spanCount,
                appContext.resources.getDimensionPixelOffset(R.dimen.sw_12pt),
                false
            )
        )
        shuffleRecyclerView.adapter = shuffleAdapter
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the fragment; the flag keeps the key derivation and
        // shuffle to the first time, so the layout does not change after backgrounding.
        if (!initialized) {
            initialized = true
            val bean = nfcCardBean
            // The bean's secretKey takes precedence; the card number is converted with
            // passwordToEntropy only when no bean arrived in the arguments.
            val key = if (bean != null) {
                bean.secretKey
            } else {
                val cardNumber = operateViewModel.cardNumber
                if (!cardNumber.isNullOrEmpty()) PasswordToEntropyConstructor.passwordToEntropy(cardNumber) else ByteArray(0)
            }
            val recoverKey = PasswordToEntropyConstructor.entropyToMnemonic(key)
            // list keeps the mnemonic's original order and serves as the answer key for the check
            // below; only the copy in mutableList is shuffled.
            val list = recoverKey!!.split(" ")
            val mutableList = list.toMutableList()
            // Fisher-Yates shuffle of the words
            for (i in mutableList.size - 1 downTo 1) {
                val j = (0..i).random()
                val current = mutableList[i]
                mutableList[i] = mutableList[j]
                mutableList[j] = current
            }
            // For example, shuffled ["c","a","b"] becomes three Word objects in that order, each
            // available for selection.
            recoveryWords = ArrayList(mutableList.map { Word().apply { word = it; isAvailable = true } })
            shuffleAdapter.recoveryFragment = RecoveryKeyLearnHolder(this)
            shuffleAdapter.submitList(recoveryWords.toList())
            learnStates.addAll(recoveryWords.mapIndexed { index, _ ->
                State(index == 0)
            })
            learnAdapter.submitList(learnStates.toList())
            learnAdapter.recoveryFragment = RecoveryKeyLearnHolder(this)
            c_2.e(nextView) {
                var pass = true
                // Example: if list is [a, b, c] and the slots hold [a, c, b], slots 1 and 2 get
                // isError and pass becomes false, while slot 0 is cleared.
                list.forEachIndexed { i, ss ->
                    if (ss != learnStates[i].word) {
                        pass = false
                        learnStates[i].isError = true
                    } else {
                        learnStates[i].isError = false
                    }
                }
                // Runs before branching so the tip reflects this check even when the dialog then
                // appears.
                refreshErrorTip(learnStates)
                if (pass) {
                    val activity = requireActivity()
                    Log.d("showRecoveryKeyLearnedDialog", c_2.j())
                    val descList = ArrayList<DescBean>()
                    descList.add(DescBean(activity.getString(R.string.app_nfc_learn_recovery_key_complete_tip), ""))
                    // The dialog's OK action finishes the whole activity rather than popping only
                    // this fragment.
                    DialogWithIconUtil.createDialog(
                        activity,
                        R.drawable.icon_dialog_success,
                        activity.getString(R.string.completed),
                        descList,
                        onOkClick = {
                            requireActivity().finish()
                        }
                    )
                } else {
                    // Resubmits so the adapter redraws the isError flags set above.
                    learnAdapter.submitList(learnStates.toList())
                }
            }
        }
    }

    fun refreshErrorTip(learnStates: ArrayList<State>) {
        // Takes learnStates as a parameter but reads only isError; any single flagged slot
        // activates the grid and shows the tip.
        val firstOrNull = learnStates.firstOrNull { state -> state.isError }
        learnRecyclerView.isActivated = firstOrNull != null
        errorTip.visibility = if (firstOrNull == null) View.GONE else View.VISIBLE
    }

}
