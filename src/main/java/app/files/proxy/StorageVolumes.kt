/*
 * Resolves the root directory of a StorageVolume: API 30 and above read it directly, and older
 * releases call the volume's getPath method by reflection.
 */
package app.files.proxy

import android.os.Build
import android.os.Environment
import android.os.storage.StorageVolume
import com.elnolix.sdk.core.util.declaredMethod
import java.io.File

object StorageVolumes {
    @JvmStatic
    fun resolveDirectory(volume: StorageVolume): File? {
        return if (Build.VERSION.SDK_INT >= 30) {
            volume.directory
        } else {
            val state = volume.state
            // Only a mounted volume, writable or read-only, gets a directory; any other state,
            // such as removed or unmounted, yields null.
            if (state == Environment.MEDIA_MOUNTED || state == Environment.MEDIA_MOUNTED_READ_ONLY) {
                File(invokeGetPath(volume))
            } else {
                null
            }
        }
    }

    @JvmStatic
    fun invokeGetPath(volume: StorageVolume): String {
        return getPathMethod.value.invoke(volume) as String
    }

    @JvmField
    val getPathMethod = StorageVolume::class.java.declaredMethod("getPath")

    private val getPathFileMethod = StorageVolume::class.java.declaredMethod("getPathFile")
}
