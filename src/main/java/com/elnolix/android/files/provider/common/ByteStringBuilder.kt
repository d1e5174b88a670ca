package com.elnolix.android.files.provider.common

import java.io.ByteArrayOutputStream

/** Builds a ByteString by appending byte strings to a start value. */
class ByteStringBuilder(start: ByteString) {
    private val output = ByteArrayOutputStream().apply { write(start.toByteArray()) }

    fun append(byteString: ByteString): ByteStringBuilder {
        output.write(byteString.toByteArray())
        return this
    }

    fun toByteString(): ByteString = ByteString(output.toByteArray())
}
