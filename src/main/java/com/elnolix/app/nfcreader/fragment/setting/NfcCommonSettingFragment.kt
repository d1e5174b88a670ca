/*
 * Settings screen listing the user's NFC cards and showing the name of the default card. It stays
 * registered on the default EventBus from onCreate to onDestroy, and every card change, removal or
 * default change asks the view model to run loadAllCards. The cardList LiveData observed in
 * initData is the only way results come back: it feeds the adapter and refreshes the default name,
 * or leaves the screen once no card remains. The observer uses the lateinit adapter that initViews
 * creates, so an emission arriving before initViews would throw.
 */
package com.elnolix.app.nfcreader.fragment.setting

import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnolix.app.nfcreader.adapter.NfcCardNameAdapter
import com.elnolix.app.nfcreader.fragment.bottomsheet.SetDefaultBottomSheetFragment
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.kernel.util.bindFragmentView
import androidx.fragment.app.viewModels
import com.elnolix.sdk.core.util.FragmentUtils
import event.DefaultCardChangedEvent
import event.NfcCardChangedEvent
import event.NfcCardRemovedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2

/**
 * NfcCommonSettingFragment
 *
 * note: nfc通用操作界面
 */
class NfcCommonSettingFragment : BaseFragment() {


    companion object

    /**
     * Created in initViews, with a CommonSettingHolder wrapping this fragment as its
     * settingListener.
     */
    private lateinit var deviceAdapter: NfcCardNameAdapter

    private val deviceRecyclerView: RecyclerView by bindFragmentView(com.elnolix.app.nfcreader.R.id.device_recycler_view, this)

    private val cardNameTextView: TextView by bindFragmentView(com.elnolix.app.nfcreader.R.id.nfc_default_card_name, this)

    private val cardNameView: View by bindFragmentView(com.elnolix.app.nfcreader.R.id.nfc_default_card_container, this)

    /**
     * Scoped to this fragment and built with no arguments through the factory initializer.
     */
    private val nfcCardViewModel by viewModels<NfcCardViewModel> { viewModelFactory { initializer { NfcCardViewModel() } } }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcCardChangedEvent) {
        nfcCardViewModel.loadAllCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcCardRemovedEvent) {
        nfcCardViewModel.loadAllCards()
    }

    /** Posted by the set-default sheet: the reload shows the new default card's name. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DefaultCardChangedEvent) {
        nfcCardViewModel.loadAllCards()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This registration is paired with unregister in onDestroy; a subscriber left registered
        // after destroy would keep receiving events and keep holding the fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getContentLayoutId(): Int {
        return com.elnolix.app.nfcreader.R.layout.fragment_nfc_common_setting
    }

    override fun initData() {
        nfcCardViewModel.cardList.observe(this, Observer {
            // A null or empty list means no card is left to configure, so the screen closes
            // instead of showing an empty list.
            if(null == it || it.isEmpty()){
                FragmentUtils.navigateBack(this)
                return@Observer
            }
            deviceAdapter.submitList(it)

            val bean = c_2.h()

            cardNameTextView.text = bean?.cardName
        })

        nfcCardViewModel.loadAllCards()
    }

    override fun initViews() {
        setBackButtonVisible(true)
        setTitle(com.elnolix.app.nfcreader.R.string.setting)

        deviceAdapter = NfcCardNameAdapter()
        deviceAdapter.settingListener = CommonSettingHolder(this)
        deviceRecyclerView.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        deviceRecyclerView.adapter = deviceAdapter

        // Tapping the default-card row shows the set-default bottom sheet, created with a null
        // argument, on the activity's fragment manager.
        c_2.e(cardNameView) {
            val dialog = SetDefaultBottomSheetFragment.newInstance(null)
            dialog.show(requireActivity().supportFragmentManager, dialog.tag)
        }
    }
}
