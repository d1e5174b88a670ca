/*
 * Click handler for the existing-device option: selects it over the new-device option, stops NFC
 * reading for the host activity, then calls showDelayed on the sheet.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.view.View
import com.elnolix.base.router.service.INfcReaderService
import router.ServiceRouter

internal class AddDeviceExistPssdClick(
    private val fragment: AddDeviceBottomSheetFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        // Exactly one of the two option views ends up selected.
        fragment.addNewPssdView.isSelected = false
        fragment.addExistPssdView.isSelected = true
        (ServiceRouter.getInstance().getService(INfcReaderService::class.java) as INfcReaderService).stopReading(
            fragment.requireActivity(),
            fragment.requireActivity().intent
        )
        fragment.showDelayed()
    }
}
