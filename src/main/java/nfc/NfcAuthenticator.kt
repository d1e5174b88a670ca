package nfc

import android.content.Context
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.Tag
import android.nfc.tech.Ndef
import com.tencent.mars.xlog.Log

/**
 * Writes a PSSD frame (body | CRC-16 | trailer) to the device as an NDEF message; each call returns
 * null when the frame was written, otherwise what went wrong.
 */
class NfcAuthenticator(private val context: Context) {

    companion object {
        /** MIME type of the frame record the app writes; the app's own protocol constant. */
        const val FRAME_MIME_TYPE = "application/vnd.elnolix.pssd"
    }

    /** Writes an unlock frame (serial, AES(key, challenge)). */
    fun authenticate(tag: Tag, frame: ByteArray): Any? = write(tag, frame)

    /** Writes a bind or change-key frame (serial, new key). */
    fun verify(tag: Tag, frame: ByteArray): Any? = write(tag, frame)

    /** Writes a delete-key frame. */
    fun tryCancelKeyCipher(tag: Tag, frame: ByteArray): Any? = write(tag, frame)

    private fun write(tag: Tag, frame: ByteArray): Any? {
        val ndef = Ndef.get(tag) ?: return "tag has no NDEF technology"
        val message = NdefMessage(
            NdefRecord.createMime(FRAME_MIME_TYPE, frame),
            NdefRecord.createApplicationRecord(context.packageName),
        )
        return try {
            ndef.connect()
            if (!ndef.isWritable) return "tag is read-only"
            ndef.writeNdefMessage(message)
            null
        } catch (e: Exception) {
            Log.e("NfcAuthenticator", "write failed: $e")
            e
        } finally {
            try {
                ndef.close()
            } catch (e: Exception) {
            }
        }
    }
}
