/*
 * Shows the page that follows a finished NFC card binding, sharing two activity-scoped view models
 * with other screens of the same activity. While the page is resumed, it asks the operate view
 * model to forbid back navigation, and it lifts that ban on pause. A lambda passed with okView to
 * c_2.e posts a BindCompleteEvent on the default EventBus and then opens a dialog. Accepting the
 * dialog advances the operate flow and starts recovery-key creation, while declining it navigates
 * back.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.view.View
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.app.nfcreader.viewmodel.RecoveryKeyViewModel
import com.elnolix.base.common.fragment.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import event.BindCompleteEvent
import org.greenrobot.eventbus.EventBus
import org.slf4j.helpers.c_2

class NfcBindCompleteFragment : BaseFragment() {
    companion object
    /**
     * activityViewModels scopes the instance to the host activity, so this factory runs only when
     * the activity holds none yet.
     */
    private val operateViewModel: PSSDOperateViewModel by activityViewModels<PSSDOperateViewModel> {
        viewModelFactory { initializer {
            PSSDOperateViewModel()
        } }
    }
    private val recoveryKeyViewModel: RecoveryKeyViewModel by activityViewModels {
        viewModelFactory { initializer {
            RecoveryKeyViewModel()
        } }
    }
    private val okView: View by bindFragmentView(AppResources.id.ok_view, this)

    override fun onPause() {
        super.onPause()
        // Clearing the ban on every pause lets back navigation work again once the page is left,
        // including after navigateBack below.
        operateViewModel.isForbiddenBack(false)
    }

    // Back navigation is blocked while this page is shown
    override fun onResume() {
        super.onResume()
        operateViewModel.isForbiddenBack(true)
    }

    override fun getContentLayoutId(): Int {
        return AppResources.layout.fragment_nfc_card_bind_complete
    }

    override fun initData() {}

    override fun initViews() {
        setActionBarVisible(false)
        // Announce the finished binding, then offer to create a recovery key
        c_2.e(okView) {
            EventBus.getDefault().post(BindCompleteEvent())
            NfcDialogHelper.showCreateRecoveryKeyDialog(requireActivity(), {
                operateViewModel.notifyNextStep()
                recoveryKeyViewModel.createRecoveryKey()
                it.dismiss()
            }, {
                it.dismiss()
                // The dialog is dismissed before the fragment is popped.
                FragmentUtils.navigateBack(this)
            })
        }
    }
}
