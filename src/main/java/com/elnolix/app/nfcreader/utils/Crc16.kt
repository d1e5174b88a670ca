package com.elnolix.app.nfcreader.utils

/**
 * CRC-16/CCITT-FALSE (polynomial 0x1021, initial value 0xFFFF, no reflection, no final xor) of
 * [bytes], high byte first; the checksum of the device frames.
 */
fun crc16(bytes: ByteArray): ByteArray {
    var crc = 0xFFFF
    for (b in bytes) {
        crc = crc xor ((b.toInt() and 0xFF) shl 8)
        repeat(8) {
            crc = if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1
            crc = crc and 0xFFFF
        }
    }
    return byteArrayOf((crc shr 8).toByte(), crc.toByte())
}
