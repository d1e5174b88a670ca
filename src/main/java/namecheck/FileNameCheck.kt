package namecheck

import com.elnolix.android.files.provider.common.ByteString

/** Checks that a byte string is a single file name. */
object FileNameCheck {
    /** Throws IllegalArgumentException for an empty name or one holding a '/' or a NUL byte. */
    @JvmStatic
    fun check(fileName: ByteString) {
        require(fileName.length > 0) { "Empty file name" }
        for (index in 0 until fileName.length) {
            val b = fileName[index]
            require(b != '/'.code.toByte() && b != 0.toByte()) { "Not a single file name: $fileName" }
        }
    }
}
