package org.slf4j.helpers

import android.view.View
import click.guard.DebouncedClickListener
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.JsonUtils
import kotlin.jvm.internal.Ref

/** The app's click helper: a tracked click that ignores repeats within 500 ms. */
object c_2 {
    @JvmStatic
    fun e(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(false, Ref.LongRef(), 500L, onClick))
    }

    /** MMKV key of the default NFC card, stored as JSON. */
    private const val DEFAULT_NFC_CARD_KEY = "nfc_default_card"

    /** The default NFC card (the one the list scans first), or null when none is set. */
    @JvmStatic
    fun h(): NfcCardBean? {
        val json = CoreMmkvHolder.defaultMMKV.decodeString(DEFAULT_NFC_CARD_KEY, "")
        if (json.isNullOrBlank()) return null
        return JsonUtils.fromJson(NfcCardBean::class.java, json)
    }

    /** Makes card the default NFC card; null clears it. */
    @JvmStatic
    fun x(card: NfcCardBean?) {
        val json = if (card == null) "" else JsonUtils.GSON.toJson(card)
        CoreMmkvHolder.defaultMMKV.encode(DEFAULT_NFC_CARD_KEY, json)
    }
}
