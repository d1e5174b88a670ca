/*
 * Shows the settings page for one NFC card taken from the fragment arguments, letting the user
 * open card info, remove the card after a confirmation dialog, or hand the card and the activity's
 * intent to INfcReaderService. The held card bean is the shared state: it is read in onCreate,
 * kept in step with the view model's card list and renamed by NfcCardChangedEvent. A removal event
 * reloads all cards, which can clear the bean when its card is gone.
 */
package com.elnolix.app.nfcreader.fragment.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.kernel.util.DialogWithIconUtil
import com.elnolix.kernel.util.bindFragmentView
import com.elnolix.kernel.util.showDialog
import com.elnolix.sdk.core.util.FragmentUtils
import com.tencent.mars.xlog.Log
import app.support2.AppUtils
import event.NfcCardChangedEvent
import event.NfcCardRemovedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.slf4j.helpers.c_2
import router.ServiceRouter

/**
 * Nfc设备设置界面
 */
class NfcCardSettingFragment : BaseFragment() {
    private val changePasswordLayout: View by bindFragmentView(R.id.change_password_layout, this)
    private val cardNameView: TextView by bindFragmentView(R.id.card_name, this)
    private val cardNameLayout: View by bindFragmentView(R.id.card_name_layout, this)
    private val removeView: View by bindFragmentView(R.id.remove_nfc_card, this)
    /**
     * Null when the arguments carry no card or the reloaded list no longer holds its cardId; the
     * title then falls back to the settings string and the card-info block skips the service call.
     */
    private var cardBean: NfcCardBean? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcCardRemovedEvent) {
        // The reload feeds the cardList observer in initData, which drops cardBean if the removed
        // card was this one.
        nfcCardViewModel.loadAllCards()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NfcCardChangedEvent) {
        cardBean?.cardName = event.cardName
        cardNameView.text = event.cardName
        // Read from the bean, not the event, so with no bean the title shows the settings string
        // while the name view still shows the new name.
        titleView.text = cardBean?.cardName
            ?: getString(R.string.setting)
        // Compared by cardId with ==, so two null ids also count as a match.
        if (c_2.h()?.cardId == cardBean?.cardId) {
            c_2.x(cardBean)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing key or absent arguments leaves cardBean null.
        cardBean = arguments?.getParcelable<NfcCardBean>("nfc_card_bean_argument")
        // Paired with unregister in onDestroy so the bus drops its reference to this fragment.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getContentLayoutId(): Int = R.layout.fragment_nfc_card_setting

    /**
     * Both delegates use this fragment as owner and the default key for NfcCardViewModel, so they
     * resolve to the same stored instance.
     */
    private val nfcCardViewModel: NfcCardViewModel by viewModels {
        viewModelFactory { initializer { NfcCardViewModel() } }
    }

    override fun initData() {
        // Example: cardBean has cardId 5 and the new list holds ids 3 and 7, so firstOrNull finds
        // nothing and cardBean becomes null.
        nfcCardViewModel.cardList.observe(this) { list ->
            cardBean = list.firstOrNull { it.cardId == cardBean?.cardId }
        }
    }

    private val viewModel: NfcCardViewModel by viewModels {
        viewModelFactory { initializer { NfcCardViewModel() } }
    }

    override fun initViews() {
        setBackButtonVisible(true)
        titleView.text = cardBean?.cardName ?: getString(R.string.setting)
        cardNameView.text = cardBean?.cardName
        c_2.e(cardNameLayout) {
            // return@e leaves the block before the service call when no card is held.
            ServiceRouter.getInstance().getService(INfcReaderService::class.java)
                .showCardInfo(requireContext(), cardBean ?: return@e)
        }
        c_2.e(removeView) {
            showDialog(
                requireActivity(), getString(R.string.app_remove_nfc_card_dialog_tip),
                onConfirm = { dialog ->
                    // Show the "removed" notice, which closes this page when confirmed, then delete the card
                    val activity = requireActivity()
                    Log.i("showNfcCardRemovedDialog", c_2.j())
                    DialogWithIconUtil.createDialog(
                        activity, R.drawable.icon_dialog_success,
                        activity.getString(R.string.app_nfc_card_device_removed),
                        onOkClick = { FragmentUtils.navigateBack(this@NfcCardSettingFragment) }
                    )
                    viewModel.removeCardBean(cardBean)
                    dialog.dismiss()
                },
                onCancel = { it.dismiss() }
            )
        }
        // Passes the hosting activity's launch intent together with the card, which may be null.
        c_2.e(changePasswordLayout) {
            ServiceRouter.getInstance().getService(INfcReaderService::class.java)
                .handleCardIntent(requireActivity(), requireActivity().intent, cardBean)
        }
    }

    companion object {
        /** Opens the settings page of one card in NfcCardSettingActivity; [args] carries the card. */
        fun start(activity: android.app.Activity, args: android.os.Bundle?) {
            activity.startActivity(
                android.content.Intent(activity, com.elnolix.app.nfcreader.activity.NfcCardSettingActivity::class.java)
                    .putExtra("extra_fragment_class_name", NfcCardSettingFragment::class.java.name)
                    .putExtra("extra_fragment_args", args)
            )
        }
    }
}
