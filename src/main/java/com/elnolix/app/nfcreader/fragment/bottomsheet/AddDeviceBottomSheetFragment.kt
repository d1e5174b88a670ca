/*
 * A bottom sheet that offers two ways to add a device. Its title and content layout come from
 * string and layout resources. When the content is set up, each of the two option views is passed,
 * together with its own click object built around this fragment, to one helper call.
 */
package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.os.Bundle
import android.view.View
import com.elnolix.app.nfcreader.R
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.bindFragmentView

class AddDeviceBottomSheetFragment : BaseBottomSheetDialogFragment<Void>() {

    companion object {
        /** A new sheet with these arguments. */
        fun newInstance(args: Bundle?): AddDeviceBottomSheetFragment =
            AddDeviceBottomSheetFragment().apply { arguments = args }
    }

    /**
     * Bound by id to a view inside the content layout named below, so it is meant to be read only
     * once that layout exists, as in setupContent.
     */
    val addNewPssdView by bindFragmentView<View>(R.id.add_new_pssd)
    val addExistPssdView by bindFragmentView<View>(R.id.add_exist_pssd)


    override val titleText: String get() = getString(R.string.app_nfc_reader_add_device)
    override val getContentLayoutId: Int get() = R.layout.layout_bottom_sheet_nfc_add_device
    override fun setupContent() {
        // Each click object gets this fragment, so each option's handler has the sheet it came
        // from.
        org.slf4j.helpers.c_2.e(addNewPssdView, AddDeviceNewPssdClick(this))
        org.slf4j.helpers.c_2.e(addExistPssdView, AddDeviceExistPssdClick(this))
    }

}
