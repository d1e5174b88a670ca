/*
 * Lets the user name an NFC card, either as a step of the bind flow or as a rename of an existing
 * card opened from card settings. onCreate reads the mode flag and the card from the arguments,
 * and initData then wires the views differently for each mode. On save, the trimmed name is
 * checked against every stored card on the IO dispatcher. In the bind flow, the name is handed to
 * the shared operate view model, which moves to the next step. In rename mode, the card view model
 * updates the card and reports back through nameResult, which this page observes to close or to
 * show an error dialog.
 */
package com.elnolix.app.nfcreader.fragment.setting

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.fragment.password.PasswordLayoutListener
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.db.repository.NfcCardRepository
import com.elnolix.kernel.util.DialogWithIconUtil
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import app.router.AppContextHolder
import app.support2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NfcCardSetNameFragment :
    BaseFragment() {

    val editText: EditText by bindFragmentView(R.id.name_edit_text, this)
    val clearView: ImageView by bindFragmentView(R.id.imageview_clear, this)
    val saveNameView: View by bindFragmentView(R.id.app_nfc_name_next, this)
    val bottomMarginView: View by bindFragmentView(R.id.margin_bottom_view, this)
    val errorTipView: TextView by bindFragmentView(R.id.edit_text_error_tip, this)

    /**
     * Scoped to the activity, so it is shared with the other bind-flow pages that hold the name
     * and the step.
     */
    val operateViewModel: PSSDOperateViewModel by activityViewModels {
        ViewModelFactory {
            PSSDOperateViewModel()
        }
    }
    /**
     * Also scoped to the activity. Its nameResult can still hold a result from an earlier save
     * when this page opens.
     */
    private val nfcCardViewModel: NfcCardViewModel by activityViewModels {
        ViewModelFactory2 {
            NfcCardViewModel()
        }
    }
    private val nfcCardRepository by lazy { NfcCardRepository() }
    private var isFromCardSetting = false
    private var cardBean: NfcCardBean? = null
    /**
     * Any runnable stored here is taken off the handler in onDestroyView, together with
     * layoutCheckRunnable.
     */
    @JvmField var pendingCheckRunnable: Runnable? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_add_nfc_card_set_name
    }

    override fun initViews() {
    }

    override fun initData() {
        // In the bind flow the action bar and back button stay hidden. Only the card-setting mode
        // shows them, with a close button that asks before leaving.
        setActionBarVisible(isFromCardSetting)
        setBackButtonVisible(isFromCardSetting)
        if (isFromCardSetting) {
            setRightButtonVisible(true)
            rightButton.setImageResource(R.drawable.icon_close)
            setRightButtonClickListener {
                val context = AppContextHolder.context
                // Uses the application context when the holder has none, so the exit-tip string
                // can still be loaded.
                val applicationContext = (context ?: AppUtils.getApplication()).applicationContext
                showDialog(
                    requireActivity(),
                    message = applicationContext.getString(R.string.app_sure_to_exit_tip),
                    onConfirm = {
                        it.dismiss()
                        FragmentUtils.navigateBack(this)
                    },
                    onCancel = {
                        it.dismiss()
                    },
                )
            }
            editText.setText(cardBean?.cardName)
        }
        // Seeds the shared name with the current text, trimmed. In rename mode this is the card's
        // existing name.
        operateViewModel.setName(editText.text.toString().trim())
        if (isFromCardSetting) {
            // LiveData hands its current value to a new observer at once. If that value is a
            // failure from an earlier attempt, it would reopen an old error dialog. For example,
            // if nameResult still holds FAIL_NAME_USED, the first delivery clears this flag and
            // returns. Later results are then handled normally.
            var skipStaleError = nfcCardViewModel.nameResult.value.let {
                it == PSSDOperateViewModel.SaveResultState.FAIL_NAME_USED ||
                    it == PSSDOperateViewModel.SaveResultState.FAIL_NAME_EMPTY
            }
            nfcCardViewModel.nameResult.observe(viewLifecycleOwner) {
                if (skipStaleError) {
                    skipStaleError = false
                    // A stale success is still acted on and closes the page.
                    if (it != PSSDOperateViewModel.SaveResultState.UPDATE_NAME_SUCCESS) return@observe
                }
                if (it == PSSDOperateViewModel.SaveResultState.UPDATE_NAME_SUCCESS) {
                    FragmentUtils.navigateBack(this)
                } else if (it == PSSDOperateViewModel.SaveResultState.FAIL_NAME_USED) {
                    NfcDialogHelper.showNfcNameConflictDialog(requireActivity()) { dialog ->
                        dialog.dismiss()
                    }
                } else if (it == PSSDOperateViewModel.SaveResultState.FAIL_NAME_EMPTY) {
                    val activity = requireActivity()
                    Log.i("showNameEmptyDialog", org.slf4j.helpers.c_2.j())
                    DialogWithIconUtil.createDialog(
                        activity,
                        R.drawable.icon_dialog_warn,
                        activity.getString(R.string.app_nfc_card_name_not_empty),
                        onOkClick = { dialog ->
                            dialog.dismiss()
                        },
                    )
                }
            }
        }
        // Uses the untrimmed text, so input of only spaces shows the clear icon while save stays
        // disabled.
        clearView.visibility = if (!TextUtils.isEmpty(editText.text.toString())) View.VISIBLE else View.GONE
        // In rename mode the button always starts disabled, even though the field is prefilled.
        saveNameView.isEnabled = !isFromCardSetting && !TextUtils.isEmpty(editText.text.toString().trim())
        saveNameView.setOnClickListener {
            if (TextUtils.isEmpty(editText.text.toString().trim())) {
                // Empty input produces no database call. The failure goes through nameResult, and
                // only the rename-mode observer above reacts to it.
                nfcCardViewModel.nameResult.value = PSSDOperateViewModel.SaveResultState.FAIL_NAME_EMPTY
                return@setOnClickListener
            }
            lifecycleScope.launch {
                val allCards = withContext(Dispatchers.IO) {
                    nfcCardRepository.getAllNfcCards()
                }
                // Another card already uses the entered name
                allCards.forEach { card ->
                    if (card.cardId != cardBean?.cardId && card.cardName == editText.text.toString().trim()) {
                        NfcDialogHelper.showNfcNameConflictDialog(requireActivity()) {
                            it.dismiss()
                        }
                        return@launch
                    }
                }
                // A rename goes ahead only when both the card and its cardId are non-null;
                // otherwise the tap has no effect.
                if (isFromCardSetting) {
                    cardBean?.let {
                        it.cardId?.let {
                            nfcCardViewModel.updateCardBean(it, editText.text.toString().trim())
                        }
                    }
                } else {
                    operateViewModel.setName(editText.text.toString().trim())
                    operateViewModel.notifyNextStep()
                }
            }
        }
        editText.addTextChangedListener(CardNameTextWatcher(this))
        clearView.setOnClickListener {
            editText.setText("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout listener is attached on every view creation and is not removed in
        // onDestroyView.
        val listener = PasswordLayoutListener(this, view, 1)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData branches on these two values, so they must be set before initData runs.
        arguments?.apply {
            isFromCardSetting = getBoolean("is_from_card_setting_key", false)
            cardBean = getParcelable<NfcCardBean>("nfc_card_bean_argument")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the queued checks so that none runs after the views are gone.
        handler.removeCallbacks(layoutCheckRunnable)
        pendingCheckRunnable?.let {
            handler.removeCallbacks(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Posting to the edit text defers the runnable until it runs on the main thread after this
        // resume.
        editText.post(CardSetNameRunnable(this, 0))
    }

    /**
     * Built once for each fragment instance, so the same object can be removed from the handler in
     * onDestroyView.
     */
    val layoutCheckRunnable = CardSetNameRunnable(this, 1)

    companion object

    /** Creates this page for the bind flow, or opens it in NfcCardSetNameActivity from card settings. */
    object operateConfig {
        @JvmStatic
        fun newInstance(): NfcCardSetNameFragment = NfcCardSetNameFragment()

        @JvmStatic
        fun show(context: android.content.Context, args: android.os.Bundle) {
            val intent = android.content.Intent(context, com.elnolix.app.nfcreader.activity.NfcCardSetNameActivity::class.java)
                .putExtra("extra_fragment_class_name", NfcCardSetNameFragment::class.java.name)
                .putExtra("extra_fragment_args", args)
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK. Otherwise the platform rejects the call.
            if (context !is android.app.Activity) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
