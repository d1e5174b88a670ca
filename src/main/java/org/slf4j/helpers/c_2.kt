package org.slf4j.helpers

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.text.TextUtils
import android.view.View
import click.guard.DebouncedClickListener
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.sdk.core.util.CoreMmkvHolder
import com.elnolix.sdk.core.util.JsonUtils
import kotlin.jvm.internal.Ref
import ndef.NfcPayloadRecord
import ndef.NfcRecord
import java.util.Locale

/** The app's click helper: a tracked click that ignores repeats within 500 ms. */
object c_2 {
    /** The photo viewer's settings, set by IMediaService.openPhotoPage and cleared as the viewer goes: */
    /** a viewer is open (or opening); */
    @JvmField var c: Boolean = false
    /** its image loader; */
    @JvmField var d: viewer.BackupSettingFragment? = null
    /** its photos; */
    @JvmField var e: k4.PhotoDataSource? = null
    /** the thumbnails its transitions start from; */
    @JvmField var f: transformer.ViewTransformer? = null
    /** the opener's page settings; */
    @JvmField var g: Any? = null
    /** and the opener's callback. */
    @JvmField var h: viewerconfig.ViewerCallback? = null

    @JvmStatic
    fun e(view: View, onClick: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(false, Ref.LongRef(), 500L, onClick))
    }

    /**
     * Lays the view out in the direction of the user's language (right to left for Arabic or
     * Hebrew). Inferred: the album applies it to its page layouts and texts after setting them up.
     */
    @JvmStatic
    fun y(view: View) {
        view.layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault())
    }

    /**
     * Mirrors an illustration in a right-to-left language. Inferred: the album applies it only to
     * its banner and "insert drive" images, before [y].
     */
    @JvmStatic
    fun z(view: View) {
        val rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        view.scaleX = if (rtl) -1f else 1f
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

    /** Log text: the name of the method that calls this. */
    @JvmStatic
    fun j(): String = Throwable().stackTrace.getOrNull(1)?.methodName ?: ""

    /**
     * The records of a device's NDEF message as typed records: an Android Application Record or a
     * well-known text record becomes an [NfcRecord] (its text), any other record with a payload an
     * [NfcPayloadRecord]; empty records stay the plain [NdefRecord].
     */
    @JvmStatic
    fun p(message: NdefMessage): List<Any?> = message.records.map { record ->
        when {
            record.tnf == NdefRecord.TNF_EXTERNAL_TYPE &&
                String(record.type, Charsets.US_ASCII) == "android.com:pkg" ->
                NfcRecord(String(record.payload, Charsets.UTF_8))
            record.tnf == NdefRecord.TNF_WELL_KNOWN &&
                record.type.contentEquals(NdefRecord.RTD_TEXT) && record.payload.isNotEmpty() -> {
                // Status byte: bit 7 set = UTF-16, low 6 bits = length of the language code.
                val status = record.payload[0].toInt()
                val charset = if (status and 0x80 != 0) Charsets.UTF_16 else Charsets.UTF_8
                val langLength = status and 0x3F
                NfcRecord(String(record.payload, 1 + langLength, record.payload.size - 1 - langLength, charset))
            }
            record.payload.isNotEmpty() -> NfcPayloadRecord(record.payload)
            else -> record
        }
    }
}
