/*
 * ARouter provider contract for NFC. It provides capability checks (supported, enabled, and
 * whether an intent is an NFC one), foreground enable and disable per activity, intent handling,
 * and reading start and stop. It also writes bytes for a named card type and shows a card's info.
 */
package com.elnolix.base.router.service

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import com.elnolix.base.bean.NfcCardBean

interface INfcReaderService : IProvider {
    /**
     * The card argument is nullable, so implementations must handle an intent that arrives without
     * a parsed card.
     */
    fun handleCardIntent(activity: FragmentActivity, intent: Intent, card: NfcCardBean?)
    fun writeData(nfcCardType: String, writeData: ByteArray)
    fun isNfcSupported(): Boolean
    fun isNfcEnabled(): Boolean
    fun isNfcIntent(intent: Intent?): Boolean
    /**
     * The original intent may be null, and the resume and enable flags are passed through
     * alongside it.
     */
    fun dispatchIntent(
        context: Context,
        originIntent: Intent?,
        resume: Boolean,
        enable: Boolean,
    )

    fun enableForeground(activity: FragmentActivity)
    fun disableForeground(activity: FragmentActivity)
    fun handleIntent(
        activity: FragmentActivity,
        intent: Intent,
    )

    fun startReading(activity: FragmentActivity, intent: Intent)
    /**
     * Unlike startReading, stopReading accepts a null intent.
     */
    fun stopReading(activity: FragmentActivity, intent: Intent?)
    fun showCardInfo(context: Context, cardInfo: NfcCardBean)
}
