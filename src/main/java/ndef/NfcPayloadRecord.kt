package ndef

/** The raw payload record of the device's NDEF message (serial, status, error code, challenge, CRC). */
class NfcPayloadRecord(val payload: ByteArray) {
    override fun toString(): String = "NfcPayloadRecord(size=${payload.size})"
}
