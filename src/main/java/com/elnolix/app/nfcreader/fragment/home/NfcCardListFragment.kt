/*
 * Shows the saved NFC cards, switching between a RecyclerView and an empty state each time the
 * view model's card list emits. It reloads that list whenever an EventBus card-changed or
 * card-removed event arrives. initViews wires the adapter, insets listener, title-bar buttons and
 * add-device clicks; initData observes cardList and starts the first load. The first emission may
 * open the bottom scan dialog once, guarded by autoScanShown. showBottomScanDialog does nothing
 * while BottomScanDialogFragment.isShowing is true, so at most one scan dialog is opened from
 * here.
 */
package com.elnolix.app.nfcreader.fragment.home

import com.elnolix.app.nfcreader.fragment.setting.NfcCommonSettingFragment
import android.content.Intent
import android.nfc.NfcAdapter
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o_2
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.app.nfcreader.R as AppResources
import com.elnolix.app.nfcreader.activity.NfcCommonSettingActivity
import com.elnolix.app.nfcreader.adapter.NfcCardListAdapter
import com.elnolix.app.nfcreader.fragment.bottomsheet.AddDeviceBottomSheetFragment
import com.elnolix.app.nfcreader.fragment.bottomsheet.BottomScanDialogFragment
import com.elnolix.app.nfcreader.fragment.operate.NfcDecryptPssdFragment
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import event.NfcCardChangedEvent
import event.NfcCardRemovedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.ServiceRouter

/**
 * NFC 卡列表界面
 */
class NfcCardListFragment : BaseFragment() {

    /**
     * Each view is resolved by id through bindFragmentView, so these can only be read once the
     * fragment's layout exists.
     */
    val recyclerView: RecyclerView by bindFragmentView(AppResources.id.default_recycler_view, this)
    val emptyView: View by bindFragmentView(AppResources.id.empty_card_bg_image_view, this)
    val addDeviceView: View by bindFragmentView(AppResources.id.app_nfc_add_device_view, this)
    val addDeviceFloatingView: View by bindFragmentView(AppResources.id.app_nfc_add_device_floating_view, this)

    /**
     * Assigned in initViews; the cardList observer uses it, so it must be set before the first
     * emission or reading it throws UninitializedPropertyAccessException.
     */
    lateinit var adapter: NfcCardListAdapter
    /**
     * Stays null on devices where NfcAdapter.getDefaultAdapter finds no adapter; initData, the
     * observer and startNfcScan all branch on it.
     */
    var nfcAdapter: NfcAdapter? = null
    /**
     * cardList emits on every reload, so this flag limits the automatic scan dialog to one attempt
     * per fragment instance.
     */
    var autoScanShown = false

    /**
     * Scoped to this fragment and built through HomeViewModelFactory around a new
     * NfcCardViewModel.
     */
    private val nfcCardViewModel: NfcCardViewModel by viewModels<NfcCardViewModel> { HomeViewModelFactory { NfcCardViewModel() } }

    /**
     * Both handlers run on the main thread and only reload the whole list; the observer in
     * initData then redraws everything.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcCardRemovedEvent) {
        nfcCardViewModel.loadAllCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcCardChangedEvent) {
        nfcCardViewModel.loadAllCards()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Registered until onDestroy, so events keep triggering reloads even while the view is
        // torn down.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getContentLayoutId(): Int = AppResources.layout.fragment_nfc_card_list

    override fun initData() {
        val defaultAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        nfcAdapter = defaultAdapter

        // Taken only when an adapter exists but is switched off; a missing adapter is handled
        // after the load instead.
        if (defaultAdapter != null && !defaultAdapter.isEnabled) {
            ServiceRouter.getService(INfcReaderService::class.java).disableForeground(
                requireActivity()
            )
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and resume for a
        // recreated view.
        nfcCardViewModel.cardList.observe(
            viewLifecycleOwner,
            Observer { allCards: List<NfcCardBean> ->
                val hasData = allCards.isNotEmpty()
                // Example: an empty list gives hasData false, so the empty image and add-device
                // button show while the list, floating button and second right button hide.
                addDeviceFloatingView.visibility = if (hasData) View.VISIBLE else View.GONE
                recyclerView.visibility = if (hasData) View.VISIBLE else View.GONE
                emptyView.visibility = if (hasData) View.GONE else View.VISIBLE
                addDeviceView.visibility = if (hasData) View.GONE else View.VISIBLE
                setRightButton2Visible(hasData)
                adapter.submitList(allCards)
                if (!this@NfcCardListFragment.autoScanShown) {
                    // Set before the checks below, so even when they fail the automatic open is
                    // never retried.
                    this@NfcCardListFragment.autoScanShown = true
                    val adapter = this@NfcCardListFragment.nfcAdapter
                    // Opens with scanNow false only if the adapter exists, is enabled and c_2.h()
                    // yields a non-null value.
                    if (adapter != null && adapter.isEnabled && org.slf4j.helpers.c_2.h() != null) {
                        val cardBean = org.slf4j.helpers.c_2.h()!!
                        this@NfcCardListFragment.showBottomScanDialog(cardBean, false)
                    }
                }
            }
        )
        // Starts the first emission that the observer above reacts to.
        nfcCardViewModel.loadAllCards()

        // Reached only on devices without an NFC adapter.
        if (nfcAdapter == null) {
            ServiceRouter.getService(INfcReaderService::class.java).enableForeground(
                requireActivity()
            )
        }
    }

    override fun initViews() {
        setTitle(AppResources.string.app_nfc_emulation_pssd_nfc_key)

        setRightButtonVisible(true)
        // Shown at start; the observer then hides it whenever the list is empty.
        setRightButton2Visible(true)
        setRightButton2ClickListener {
            NfcCommonSettingActivity.fragmentSpec.startFragment(
                requireActivity(),
                NfcCommonSettingFragment::class.java,
                null,
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }

        // The original bottom padding and margins are read once here and given to
        // NfcCardListInsetsListener as baselines taken before any insets apply.
        val originalPaddingBottom = emptyView.paddingBottom
        var viewParams = addDeviceView.layoutParams as ViewGroup.MarginLayoutParams
        val originalListViewMarginBottom = viewParams.bottomMargin
        viewParams =
            addDeviceFloatingView.layoutParams as ViewGroup.MarginLayoutParams
        val originalFloatingMarginBottom = viewParams.bottomMargin

        val systemWindowLayout = emptyView.rootView
        ViewCompat.setOnApplyWindowInsetsListener(
            systemWindowLayout,
            NfcCardListInsetsListener(
                this,
                originalPaddingBottom,
                originalListViewMarginBottom,
                originalFloatingMarginBottom
            )
        )
        // Requests an inset dispatch so the listener runs now instead of waiting for the next
        // inset change.
        ViewCompat.requestApplyInsets(systemWindowLayout)

        adapter = NfcCardListAdapter()
        adapter.clickListener = NfcCardListFragmentCallback(this)
        val layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Both the floating and the empty-state add buttons lead to startNfcScan.
        org.slf4j.helpers.c_2.e(addDeviceFloatingView) { startNfcScan(this) }
        org.slf4j.helpers.c_2.e(addDeviceView) { startNfcScan(this) }

        val arguments = arguments
        // argument_scan_now opens the scan dialog at once with scanNow true, independent of the
        // observer's own one-time attempt.
        if (arguments != null && arguments.getBoolean("argument_scan_now", false)) {
            val cardBean = org.slf4j.helpers.c_2.h()
            if (cardBean != null) {
                this.showBottomScanDialog(cardBean, true)
            }
        }

        val arguments2 = arguments
        // argument_is_from_home only chooses the quit or close icon; either way the click
        // navigates back.
        if (arguments2 != null &&
            arguments2.getBoolean("argument_is_from_home", false)
        ) {
            rightButton.setImageResource(AppResources.drawable.icon_quit)
        } else {
            rightButton.setImageResource(AppResources.drawable.icon_close)
        }
        setRightButtonClickListener {
            FragmentUtils.navigateBack(
                this@NfcCardListFragment
            )
        }
    }

    companion object {

        /**
         * When an adapter exists but is off, it calls disableForeground; otherwise, including a
         * null adapter, it shows AddDeviceBottomSheetFragment.
         */
        fun startNfcScan(fragment: NfcCardListFragment) {
            val nfcAdapter = fragment.nfcAdapter
            if (nfcAdapter != null &&
                !nfcAdapter.isEnabled
            ) {
                ServiceRouter.getService(INfcReaderService::class.java).disableForeground(
                    fragment.requireActivity()
                )
            } else {
                val addDeviceBottomSheetFragment = AddDeviceBottomSheetFragment.newInstance(null)

                addDeviceBottomSheetFragment.show(
                    fragment.requireActivity().supportFragmentManager,
                    addDeviceBottomSheetFragment.tag
                )
            }
        }
    }

    fun showBottomScanDialog(nfcBean: NfcCardBean, scanNow: Boolean) {
        Log.i(
            "showBottomScanDialog",
            "isBottomNfcScanShow: " + BottomScanDialogFragment.isShowing
        )
        // Returns without creating anything while another scan dialog is showing.
        if (BottomScanDialogFragment.isShowing) {
            return
        }
        // Arguments for NfcDecryptPssdFragment, wrapped below under key_fragment_args beside its
        // class name under key_fragment_class for BottomScanDialogFragment.
        val initBundle = Bundle()
        initBundle.putParcelable("nfc_card_bean_argument", nfcBean)
        initBundle.putBoolean("argument_scan_now", scanNow)

        val nfcScanBottomDialogSheet = BottomScanDialogFragment()
        val passwordArgs = Bundle()
        passwordArgs.putString(
            "key_fragment_class",
            NfcDecryptPssdFragment::class.java.name
        )
        passwordArgs.putBundle("key_fragment_args", initBundle)
        nfcScanBottomDialogSheet.arguments = passwordArgs

        // Falls back to AppUtils.getApplication() when AppContextHolder.context is null.
        val sdkApplication = AppContextHolder.context ?: AppUtils.getApplication()
        val windowManager =
            sdkApplication.applicationContext.getSystemService("window") as WindowManager
        // Example: a height of 2400 px gives 2400 × 0.67 = 1608; toInt truncates, so 1001 px gives
        // 670. Peek and expanded heights get the same value.
        nfcScanBottomDialogSheet.peekHeight =
            (o_2.c(windowManager.defaultDisplay).heightPixels * 0.67f).toInt()

        val sdkApplication2 = AppContextHolder.context ?: AppUtils.getApplication()
        val windowManager2 =
            sdkApplication2.applicationContext.getSystemService("window") as WindowManager
        nfcScanBottomDialogSheet.expandedHeight =
            (o_2.c(windowManager2.defaultDisplay).heightPixels * 0.67f).toInt()
        // Back dismisses the dialog, while touches outside it do not.
        nfcScanBottomDialogSheet.isCancelable = true
        nfcScanBottomDialogSheet.canceledOnTouchOutside = false
        nfcScanBottomDialogSheet.show(
            requireActivity().supportFragmentManager,
            nfcScanBottomDialogSheet.tag
        )
    }
}
