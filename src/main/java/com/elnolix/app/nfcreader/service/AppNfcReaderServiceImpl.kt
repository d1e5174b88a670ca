/*
 * Exposes NFC-card features to other modules through a router-registered service. Most methods
 * build an explicit Intent to one activity, copy the caller's extras into it and start that
 * activity. Two methods show dialogs instead. Two boolean checks only ask ActivityStack which
 * activities are currently open. isNfcIntent gets NDEF messages either from the intent's message
 * array or by reading the tag itself, and reports whether the first message holds an
 * NfcPayloadRecord.
 */
package com.elnolix.app.nfcreader.service

import stack.ActivityStack
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.activity.NfcCardListActivity
import com.elnolix.app.nfcreader.activity.PSSDBindActivity
import com.elnolix.app.nfcreader.activity.PSSDDeleteActivity
import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByPwdActivity
import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByWordsActivity
import com.elnolix.app.nfcreader.activity.PSSDRecoverByPwdActivity
import com.elnolix.app.nfcreader.activity.PSSDRecoveryByWordsActivity
import com.elnolix.app.nfcreader.fragment.setting.NfcCardSetNameFragment
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.kernel.util.DialogWithIconUtil
import com.tencent.mars.xlog.Log
import ndef.NfcPayloadRecord
import org.slf4j.helpers.c_2

/**
 * ARouter uses this route path to find and supply this implementation when INfcReaderService is
 * requested.
 */
@Route(name = "Nfc读卡器模块", path = "/appNfcReader/app_nfc_reader")
class AppNfcReaderServiceImpl : INfcReaderService {
    override fun showCardInfo(context: Context, bean: NfcCardBean) {
        // The bundle keys are plain string literals, so they must match exactly what the receiving
        // fragment reads.
        NfcCardSetNameFragment.operateConfig.show(context, Bundle().apply {
            putParcelable("nfc_card_bean_argument", bean)
            putBoolean("is_from_card_setting_key", true)
        })
    }

    override fun handleIntent(activity: FragmentActivity, intent: Intent) {
        Intent(activity, PSSDBindActivity::class.java).apply {
            // putExtras(Intent) copies only the extras, so the action and data of the incoming
            // intent are not carried over.
            putExtras(intent)
            activity.startActivity(this)
        }
    }

    override fun startReading(activity: FragmentActivity, intent: Intent) {
        Intent(activity, PSSDDeleteActivity::class.java).apply {
            putExtras(intent)
            activity.startActivity(this)
        }
    }

    override fun stopReading(activity: FragmentActivity, intent: Intent?) {
        Intent(activity, PSSDRecoverByPwdActivity::class.java).apply {
            // The incoming intent may be null here; the activity then starts with no extras.
            intent?.let { putExtras(it) }
            activity.startActivity(this)
        }
    }

    override fun enableForeground(activity: FragmentActivity) {
        // Confirming and dismissing both finish the activity, so the user cannot stay on this
        // screen once the dialog closes.
        val onConfirm: (AlertDialog) -> Unit = { dialog ->
            dialog.dismiss()
            activity.finish()
        }
        val onDismiss: () -> Unit = {
            activity.finish()
        }
        Log.i("showNfcUnSupportDialog", c_2.j())
        val descList = ArrayList<DialogWithIconUtil.DescBean>()
        // The description list holds a single entry: the unsupported text with an empty second
        // field.
        descList.add(DialogWithIconUtil.DescBean(activity.getString(R.string.app_nfc_unsupported_desc), ""))
        DialogWithIconUtil.createDialog(
            activity, R.drawable.icon_dialog_warn, activity.getString(R.string.app_nfc_unsupported_title), descList,
            onOkClick = onConfirm, onDismiss = onDismiss
        )
    }

    override fun disableForeground(activity: FragmentActivity) {
        NfcDialogHelper.showNfcClosedDialog(
            activity,
            { dialog ->
                activity.startActivity(Intent(Settings.Panel.ACTION_NFC))
                dialog.dismiss()
            },
            { dialog ->
                dialog.dismiss()
            }
        )
    }

    override fun dispatchIntent(context: Context, intent: Intent?, isScanNow: Boolean, isFromHome: Boolean) {
        Intent(context, NfcCardListActivity::class.java).apply {
            intent?.let { putExtras(it) }
            // These flags are added after the caller's extras, so they replace any extras with the
            // same names that came from the caller.
            putExtra("argument_scan_now", isScanNow)
            putExtra("argument_is_from_home", isFromHome)
            context.startActivity(this)
        }
    }

    override fun isNfcEnabled(): Boolean {
        // Returns true when any of these six activities is in ActivityStack; it never reads the
        // NFC adapter's state.
        val hasBindActivity = ActivityStack.hasActivity(PSSDBindActivity::class.java)
        val hasModifyActivity = ActivityStack.hasActivity(PSSDModifyPwdByPwdActivity::class.java)
        val hasDeleteActivity = ActivityStack.hasActivity(PSSDDeleteActivity::class.java)
        val hasUnbindActivity = ActivityStack.hasActivity(PSSDRecoverByPwdActivity::class.java)
        val hasRecoverActivity = ActivityStack.hasActivity(PSSDRecoveryByWordsActivity::class.java)
        val hasPasswordModifyActivity = ActivityStack.hasActivity(PSSDModifyPwdByWordsActivity::class.java)
        return hasBindActivity || hasModifyActivity || hasDeleteActivity || hasUnbindActivity || hasRecoverActivity || hasPasswordModifyActivity
    }

    override fun isNfcIntent(intent: Intent?): Boolean {
        var rawMsgs = intent?.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        Log.i("resolveIntent", "rawMsgs == null: ${(rawMsgs == null)}")
        val msgs: MutableList<NdefMessage> = ArrayList<NdefMessage>()

        // The tag is read directly only when the intent carries no NDEF message array or an empty
        // one.
        if (rawMsgs == null || rawMsgs.size == 0) {
            val tag = intent?.getParcelableExtra<Tag?>(NfcAdapter.EXTRA_TAG)
            Log.i("resolveIntent", "tag == null: ${(tag == null)}")
            tag?.let {
                // Ndef.get returns null for tags without NDEF support, which leaves msgs empty and
                // makes the result false.
                val ndef = Ndef.get(it)
                ndef?.let { it1 ->
                    try {
                        it1.connect()
                        val ndefMessage = it1.ndefMessage
                        Log.i("resolveIntent", "ndefMessage == null: ${ndefMessage == null}")
                        // A null ndefMessage, for example from an empty tag, throws here. The
                        // catch logs it, msgs stays empty, and finally still closes the
                        // connection.
                        msgs.add(ndefMessage!!)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        it1.close()
                    }
                }
            }
        } else {
            for (rawMs in rawMsgs) {
                msgs.add(rawMs as NdefMessage)
            }
        }

        // Only the first message is inspected; it counts as an NFC intent once it holds a payload record
        if (msgs.isNotEmpty() && msgs[0].records.isNotEmpty()) {
            // Records are checked in order, and the first NfcPayloadRecord returns true. For
            // example, with records [other, payload] the result is true at index 1. Null entries
            // are tolerated by the safe calls.
            val records = c_2.p(msgs[0])
            val size = records.size
            android.util.Log.d("resolveIntent", "rawMsgs size: ${size}")
            for (i in 0 until size) {
                val ndefRecord = records[i]
                android.util.Log.d("resolveIntent", "rawMsgs record: ${ndefRecord?.javaClass?.simpleName}")
                if (ndefRecord is NfcPayloadRecord) {
                    return true
                }
            }
        }
        return false
    }

    override fun isNfcSupported(): Boolean {
        // The check compares exact classes, so a subclass of NfcCardListActivity does not count.
        return ActivityStack.activities.any { it.javaClass == NfcCardListActivity::class.java }
    }

    override fun writeData(cardId: String, secretKey: ByteArray) {
        // The key is written only when h() yields an object whose cardId equals the argument. If
        // it yields null or a different card, nothing happens.
        if (c_2.h()?.cardId == cardId) {
            c_2.x(c_2.h()?.apply {
                this.secretKey = secretKey
            })
        }
    }

    override fun handleCardIntent(activity: FragmentActivity, intent: Intent, bean: NfcCardBean?) {
        Intent(activity, PSSDModifyPwdByPwdActivity::class.java).apply {
            putExtras(intent)
            // When bean is null, the extra is stored as null.
            putExtra("nfc_card_bean_argument", bean as? Parcelable)
            activity.startActivity(this)
        }
    }

    override fun init(context: Context) {
        //don't need to init here
    }
}
