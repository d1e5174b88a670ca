/*
 * Handles entry of an NFC card's current password as a fixed-length PIN. A full-length entry is
 * converted to entropy and stored on the shared operateViewModel, whose nextStepEvents then drive
 * moving on to the next step. A link opens word-based password modification for the card currently
 * held by the activity-scoped NfcCardViewModel. The fragment is on EventBus from onCreate to
 * onDestroy, so an ExitEvent in that window navigates it back.
 */
package com.elnolix.app.nfcreader.fragment.password

import mnemonic.PasswordToEntropyConstructor
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByWordsActivity
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import event.ExitEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2
import app.router.AppContextHolder

class NfcOldPasswordEnterFragment : NfcPasswordBaseFragment() {
    companion object {}

    override fun getTitleText(): String {
        return getString(AppResources.string.app_nfc_recovery_enter_current_pw)
    }

    override fun getDescriptionText(): String {
        return ""
    }

    override fun isValidPassword(password: String): Boolean {
        // Next is enabled only when the PIN length equals itemCount; a null text compares false,
        // so it stays disabled.
        nextView.isEnabled = pinView.text?.length == pinView.itemCount
        // With itemCount 6, a five-character password returns false and stores nothing.
        if (password.length == pinView.itemCount) {
            operateViewModel.errorBytes = PasswordToEntropyConstructor.passwordToEntropy(password)
            return true
        }
        return false
    }

    private val forgetPasswordView by bindFragmentView<View>(AppResources.id.forget_password_tip, this)
    private val nfcCardViewModel: NfcCardViewModel by activityViewModels(factoryProducer = {
        viewModelFactory { initializer { NfcCardViewModel() } }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lets onMessageEvent receive events; onDestroy unregisters so the bus drops
        // this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initData() {
        super.initData()
        lifecycleScope.launch {
            // Collection runs only while STARTED and restarts on each return; each event invokes
            // nextStep with this fragment, doing nothing when it is null.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                operateViewModel.nextStepEvents.collect {
                    operateViewModel.nextStep?.invoke(this@NfcOldPasswordEnterFragment)
                }
            }
        }
    }

    override fun initViews() {
        super.initViews()
        setPasswordDesc.isVisible = false
        forgetPasswordView.isVisible = true
        c_2.e(forgetPasswordView) {
            requireActivity().startActivity(Intent(
                activity,
                PSSDModifyPwdByWordsActivity::class.java
            ).apply {
                // The safe cast yields null when currentCard is not Parcelable, so the extra is
                // then null.
                putExtra("nfc_card_bean_argument", nfcCardViewModel.currentCard as? Parcelable)
            })
        }
    }

    /**
     * MAIN mode delivers the event on the main thread, where navigateBack runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ExitEvent) {
        FragmentUtils.navigateBack(this)
    }
}
