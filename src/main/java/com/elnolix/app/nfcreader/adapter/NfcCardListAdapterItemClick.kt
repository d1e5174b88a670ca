/*
 * Handles taps on an NFC card list item, choosing between an NFC-service call and the bottom scan
 * dialog based on the fragment's NfcAdapter state.
 */
package com.elnolix.app.nfcreader.adapter

import android.view.View
import router.ServiceRouter
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.router.service.INfcReaderService

internal class NfcCardListAdapterItemClick(private val adapter: NfcCardListAdapter, private val item: NfcCardBean) : Function1<View, Unit>{

    override fun invoke(p1: View) {
        adapter.clickListener?.also {listener ->

            val adapter = listener.fragment.nfcAdapter
            // NFC 未打开
            if (adapter != null && !adapter.isEnabled) {
                ServiceRouter.getService(INfcReaderService::class.java)
                    .disableForeground(listener.fragment.requireActivity())
            } else {
                // Reached both when NFC is enabled and when the fragment has no NfcAdapter at all
                // (null); false is passed as the dialog's second argument.
                listener.fragment.showBottomScanDialog(item, false)
            }
        }

    }
}
