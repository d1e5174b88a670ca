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
}
