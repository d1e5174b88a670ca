/*
 * Handles taps on a card name item by opening NfcCardSettingFragment for that card, which goes
 * into a Bundle as a Parcelable argument.
 */
package com.elnolix.app.nfcreader.adapter

import android.os.Bundle
import android.view.View
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSettingFragment
import com.elnolix.base.bean.NfcCardBean

internal class NfcCardNameAdapterItemClick(private val adapter: NfcCardNameAdapter, private val item: NfcCardBean) : Function1<View, Unit>{

    override fun invoke(p1: View) {
        // Nothing happens when the adapter has no setting listener.
        adapter.settingListener?.also {listener ->

            val bundle = Bundle().apply {
                putParcelable("nfc_card_bean_argument", item)
            }
            NfcCardSettingFragment.start(listener.fragment.requireActivity(), bundle)

        }

    }
}
