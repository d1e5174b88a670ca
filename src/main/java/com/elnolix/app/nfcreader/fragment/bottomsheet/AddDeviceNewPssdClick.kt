/*
 * Click handler for the new-device option: selects it over the existing-device option, passes the
 * host activity and its intent to the NFC service's handleIntent, then calls showDelayed.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.view.View
import com.elnolix.base.router.service.INfcReaderService
import router.ServiceRouter

internal class AddDeviceNewPssdClick(
    private val fragment: AddDeviceBottomSheetFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        // The selection is the inverse of the existing-device click.
        fragment.addNewPssdView.isSelected = true
        fragment.addExistPssdView.isSelected = false
        (ServiceRouter.getInstance().getService(INfcReaderService::class.java) as INfcReaderService).handleIntent(
            fragment.requireActivity(),
            fragment.requireActivity().intent
        )
        fragment.showDelayed()
    }
}
