package constants

/**
 * The app's own PSSD protocol constants (status bytes of the device payload and the delimiters and
 * trailer of the frames the app writes); a stand-in device speaks the same values.
 */
object EncryptStatusConstants {
    /** Payload status byte: no password (key) set on the device yet. */
    @JvmField
    val NOT_SETUP_STATUS: ByteArray = byteArrayOf(0x00)

    /** Payload status byte: a password (key) is set on the device. */
    @JvmField
    val PSSD_STATUS: ByteArray = byteArrayOf(0x01)

    /** Frame delimiter after the 16-byte serial number. */
    @JvmField
    val SERIAL_NUMBER_SUFFIX: ByteArray = byteArrayOf(0x1E)

    /** Frame delimiter after the 16-byte ciphertext (or key). */
    @JvmField
    val CIPHERTEXT_SUFFIX: ByteArray = byteArrayOf(0x1E)

    /** Frame trailer after the CRC-16. */
    @JvmField
    val PAYLOAD_SUFFIX: ByteArray = byteArrayOf(0x1E, 0x04)

    /** Reply error code byte: the device could not carry out the frame. */
    @JvmField
    val ERROR_CODE_FAILED: ByteArray = byteArrayOf(0x01)

    /** Reply error code byte: the key in the frame did not match (wrong password or recovery key). */
    @JvmField
    val ERROR_CODE_AUTH_FAILED: ByteArray = byteArrayOf(0x02)

    /** Reply error code byte: the device is locked after too many failed attempts. */
    @JvmField
    val ERROR_CODE_LOCKED: ByteArray = byteArrayOf(0x03)

    /** Reply error code byte: the device is not bound (no key set) for this operation. */
    @JvmField
    val ERROR_CODE_NOT_BOUND: ByteArray = byteArrayOf(0x04)

    /** Reply error code byte: the frame was malformed (length or CRC). */
    @JvmField
    val ERROR_CODE_INVALID: ByteArray = byteArrayOf(0x05)

    /** App-side error posted on the operate flow when the scanned serial is not the chosen card's. */
    @JvmField
    val SERIAL_NUMBER_DIFFERENT: ByteArray = byteArrayOf(0x10)
}
