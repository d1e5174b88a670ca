package com.elnolix.android.files.provider.common

/** An immutable run of bytes, such as a file name in the file system's own encoding. */
class ByteString(private val bytes: ByteArray) : Comparable<ByteString> {
    val length: Int
        get() = bytes.size

    operator fun get(index: Int): Byte = bytes[index]

    fun substring(start: Int, end: Int = length): ByteString = ByteString(bytes.copyOfRange(start, end))

    fun toByteArray(): ByteArray = bytes.copyOf()

    override fun compareTo(other: ByteString): Int {
        for (i in 0 until minOf(length, other.length)) {
            val diff = bytes[i].toInt() - other.bytes[i].toInt()
            if (diff != 0) {
                return diff
            }
        }
        return length - other.length
    }

    override fun equals(other: Any?): Boolean = other is ByteString && bytes.contentEquals(other.bytes)

    override fun hashCode(): Int = bytes.contentHashCode()

    override fun toString(): String = String(bytes, Charsets.UTF_8)
}
