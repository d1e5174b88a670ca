package com.elnolix.app.nfcreader.fragment.bottomsheet

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.adapter.NfcCardDefaultAdapter
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.common.activity.BaseBottomSheetDialogFragment
import com.elnolix.kernel.util.bindFragmentView

class SetDefaultBottomSheetFragment : BaseBottomSheetDialogFragment<Void>() {

    companion object

    private val defaultRecyclerView by bindFragmentView<RecyclerView>(R.id.recycler_view)
    private lateinit var defaultAdapter: NfcCardDefaultAdapter
    /**
     * Scoped to this fragment; the factory is used only when this scope holds no NfcCardViewModel
     * yet.
     */
    private val nfcCardViewModel by viewModels<NfcCardViewModel> {
        ProducerViewModelFactory { NfcCardViewModel() }
    }

    override fun getTitleText(): String = getString(R.string.app_nfc_set_default_device)
    override fun getContentLayoutId(): Int = R.layout.layout_bottom_sheet_set_as_default
    override fun setupContent() {
        defaultAdapter = NfcCardDefaultAdapter()
        defaultAdapter.selectListener = SetDefaultBottomSheetCallback(this)

        defaultRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        defaultRecyclerView.adapter = defaultAdapter
        // Tied to this fragment's lifecycle; each emitted list replaces the adapter's contents.
        nfcCardViewModel.cardList.observe(this) {
            defaultAdapter.submitList(it)
        }

        // Requested after the adapter and observer are in place, so loaded cards reach the list.
        nfcCardViewModel.loadAllCards()
    }

}
