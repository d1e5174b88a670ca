/*
 * Base screen for the end of an NFC card scan. It inflates the decrypt-complete layout and binds
 * the title, description, success icon, finish and try-again views. It shares two activity-scoped
 * view models with the host's other fragments. While resumed, it tells the operate view model to
 * forbid going back. In initData, the try-again view is wired to call doPreSteps(1) and then set
 * the scan status to WAITING.
 */
package com.elnolix.app.nfcreader.fragment.complete

import android.view.View
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.bindFragmentView
import org.slf4j.helpers.c_2

open class NfcScanCompleteBaseFragment : BaseFragment() {

    val finishView: View by bindFragmentView(R.id.finish_view)
    val tryAgainView: View by bindFragmentView(R.id.try_again_view)

    override val titleView: TextView by bindFragmentView(R.id.nfc_pssd_status_title)

    val descView: TextView by bindFragmentView(R.id.nfc_pssd_status_desc)

    val successIconView: View by bindFragmentView(R.id.success_icon_view)

    // Both view models are scoped to the host activity and built by a producer-backed factory
    val operateViewModel: PSSDOperateViewModel by activityViewModels {
        ProducerViewModelFactory { PSSDOperateViewModel() }
    }
    val nfcCardViewModel: NfcCardViewModel by activityViewModels {
        // The producer runs only when the activity's store has no NfcCardViewModel yet, so every
        // fragment using this delegate gets the same instance.
        SupplierViewModelFactory { NfcCardViewModel() }
    }

    override fun initViews() {

    }

    /**
     * Clearing the flag on pause pairs with setting it on resume, so back is forbidden only while
     * this screen is resumed.
     */
    override fun onPause() {
        super.onPause()
        operateViewModel.isForbiddenBack(false)
    }

    override fun onResume() {
        super.onResume()
        operateViewModel.isForbiddenBack(true)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_nfc_card_decrypt_complete
    }

    override fun initData() {
        setActionBarVisible(false)
        c_2.e(tryAgainView) {
            operateViewModel.doPreSteps(1)
            operateViewModel.setCardScanStatus(ScanStatusEnum.WAITING)
        }
    }

}
