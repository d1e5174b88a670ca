/*
 * PIN entry screen: a full-length entry is stored in operateViewModel.cardNumber and enables Next.
 * A visible forgotten-password link opens PSSDRecoveryByWordsActivity with the current card from
 * the activity-scoped view model. The fragment is registered on the default EventBus from onCreate
 * to onDestroy, so an ExitEvent posted in that window makes it call FragmentUtils.navigateBack on
 * itself.
 */
package com.elnolix.app.nfcreader.fragment.password

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.activity.PSSDRecoveryByWordsActivity
import com.elnolix.app.nfcreader.fragment.operate.OperateArgs
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import androidx.fragment.app.activityViewModels
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NfcPasswordEnterFragment : NfcPasswordBaseFragment() {

    companion object {
        @JvmField val enterMode = OperateArgs(8, 0)
    }

    // Shared with the activity; the producer hands back the lambda that builds the view model
    private val nfcCardViewModel by activityViewModels<NfcCardViewModel> { viewModelFactory { initializer { NfcCardViewModel() } } }

    private val forgetPasswordView: View by bindFragmentView(R.id.forget_password_tip, this)

    override fun getTitleText(): String =
        getString(R.string.app_nfc_enter_password_nfc_card)

    override fun getDescriptionText(): String =
        getString(R.string.app_nfc_enter_password_nfc_card_desc)

    override fun isValidPassword(password: String): Boolean {

        nextView.isEnabled = pinView.text?.length == pinView.itemCount
        if (password.length == pinView.itemCount){
            // The entry is saved only once it reaches pinView.itemCount characters; shorter
            // entries leave the previous value in place.
            operateViewModel.cardNumber = password
            return true
        }
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering in onDestroy pairs with the register in onCreate; without it the bus would
        // keep holding this fragment and delivering events to it.
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            repeatOnLifecycle (Lifecycle.State.STARTED) {
                nfcCardViewModel.saveResult.asFlow().collect {
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()

        forgetPasswordView.visibility = View.VISIBLE
        forgetPasswordView.setOnClickListener {
            requireActivity().startActivity(Intent(context, PSSDRecoveryByWordsActivity::class.java).apply {
                // The as? cast puts a null extra under nfc_card_bean_argument when currentCard is
                // not Parcelable.
                putExtra("nfc_card_bean_argument", nfcCardViewModel.currentCard as? Parcelable)
            })
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread whatever thread posted it, which the
     * navigation needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ExitEvent) {
        FragmentUtils.navigateBack(this)
    }
}
