/*
 * Handles taps on a default-card item when the adapter has a select listener: it hands the item to
 * an external helper, resubmits the fragment's default list and posts a DefaultCardChangedEvent on
 * the default EventBus.
 */
package com.elnolix.app.nfcreader.adapter

import android.view.View
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.bean.NfcCardBean
import event.DefaultCardChangedEvent
import org.greenrobot.eventbus.EventBus

internal class NfcCardDefaultAdapterItemClick(private val adapter: NfcCardDefaultAdapter, private val item: NfcCardBean) : Function1<View, Unit>{

    override fun invoke(p1: View) {
        adapter.selectListener?.also {listener ->

            val viewModel: NfcCardViewModel = listener.fragment.nfcCardViewModel
            org.slf4j.helpers.c_2.x(item)
            val idList = ArrayList<NfcCardBean>()
            // Entries that are not NfcCardBean are dropped, and the copy gives submitList a new
            // list instance.
            idList.addAll(listener.fragment.defaultAdapter.items.filterIsInstance<NfcCardBean>())
            listener.fragment.defaultAdapter.submitList(idList)
            EventBus.getDefault().post(DefaultCardChangedEvent())
        }
    }
}
