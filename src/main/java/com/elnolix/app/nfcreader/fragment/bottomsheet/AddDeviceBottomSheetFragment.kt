package com.elnolix.app.nfcreader.fragment.bottomsheet

import android.view.View
import com.elnolix.app.nfcreader.R
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.bindFragmentView

class AddDeviceBottomSheetFragment : BaseBottomSheetDialogFragment<Void>() {

    companion object

    /**
     * Both views come from layout_bottom_sheet_nfc_add_device; the ids must exist there.
     */
    private val addNewPssdView by bindFragmentView<View>(R.id.add_new_pssd)
    private val addExistPssdView by bindFragmentView<View>(R.id.add_exist_pssd)


    override fun getTitleText(): String = getString(R.string.app_nfc_reader_add_device)
    override fun getContentLayoutId(): Int = R.layout.layout_bottom_sheet_nfc_add_device
    /**
     * Runs once the content layout is set, after which both bound views can be read.
     */
    override fun setupContent() {
        addNewPssdView.click {
        }
        addExistPssdView.click {

        }
    }

}
