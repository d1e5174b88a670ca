package filename

import com.elnolix.android.files.provider.common.ByteString

/** File name helpers on byte-string names. */
object FileNames {
    /** The name without its extension: up to the last dot, unless the dot starts the name. */
    @JvmStatic
    fun getBaseName(fileName: ByteString): ByteString {
        for (index in fileName.length - 1 downTo 1) {
            if (fileName[index] == '.'.code.toByte()) {
                return fileName.substring(0, index)
            }
        }
        return fileName
    }
}
