/*
 * A bottom sheet that lists NFC cards so one can be picked as the default. In setupContent an
 * adapter is built and given a selection callback tied to this fragment. The adapter is then
 * placed in a vertical RecyclerView. The view model's card list LiveData feeds each new list to
 * the adapter. The load is started only after that observer is in place.
 */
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

    companion object {
        /** A new sheet with these arguments. */
        fun newInstance(args: android.os.Bundle?): SetDefaultBottomSheetFragment =
            SetDefaultBottomSheetFragment().apply { arguments = args }
    }

    private val defaultRecyclerView by bindFragmentView<RecyclerView>(R.id.recycler_view)
    /**
     * lateinit: reading this before setupContent runs throws UninitializedPropertyAccessException.
     */
    lateinit var defaultAdapter: NfcCardDefaultAdapter
    /**
     * The factory lambda runs only when this fragment's ViewModelStore holds no NfcCardViewModel
     * yet, so one instance lasts across configuration changes.
     */
    val nfcCardViewModel by viewModels<NfcCardViewModel> {
        ProducerViewModelFactory { NfcCardViewModel() }
    }

    override val titleText: String get() = getString(R.string.app_nfc_set_default_device)
    override val getContentLayoutId: Int get() = R.layout.layout_bottom_sheet_set_as_default
    override fun setupContent() {
        defaultAdapter = NfcCardDefaultAdapter()
        // The listener is set before the adapter reaches the RecyclerView, so no row can be shown
        // without it.
        defaultAdapter.selectListener = SetDefaultBottomSheetCallback(this)

        defaultRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        defaultRecyclerView.adapter = defaultAdapter
        // Using the fragment as the lifecycle owner stops updates once it is destroyed.
        nfcCardViewModel.cardList.observe(this) {
            defaultAdapter.submitList(it)
        }

        // The load starts after the observer is attached, so the list it posts reaches the
        // adapter.
        nfcCardViewModel.loadAllCards()
    }

}
