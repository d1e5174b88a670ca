package extensions

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.router.AppContextHolder
import app.support2.AppUtils
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.file.MimeType
import com.elnolix.android.files.filelist.FileItemSet
import java.io.File
import java.nio.file.FileSystems
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths
import java.nio.file.StandardCopyOption

/** File helpers of the file list: item sets, FileProvider URIs, the path extra and the archive check. */
object FileExtensions {
    const val EXTRA_PATH = "com.elnolix.mall.extra.PATH"

    /** MIME types that the zip file system opens, see ArchiveFileSystemProvider. */
    private val ARCHIVE_MIME_TYPES = setOf(
        "application/zip", "application/java-archive", "application/vnd.android.package-archive"
    )

    @JvmStatic
    fun fileItemSetOf(vararg files: FileItem): FileItemSet = FileItemSet().apply { addAll(files) }

    /**
     * A content URI of the app's FileProvider (authority <applicationId>.fileProvider). A file inside
     * an archive is first copied out to the cache, since the provider serves only real files.
     */
    @JvmStatic
    fun getFileProviderUri(path: Path): Uri {
        val context = AppContextHolder.context ?: AppUtils.getApplication()
        val file = if (path.fileSystem == FileSystems.getDefault()) {
            path.toFile()
        } else {
            File(context.cacheDir, "archive/" + path.fileName).also {
                it.parentFile!!.mkdirs()
                Files.copy(path, it.toPath(), StandardCopyOption.REPLACE_EXISTING)
            }
        }
        return FileProvider.getUriForFile(context, context.packageName + ".fileProvider", file)
    }

    @JvmStatic
    fun setExtraPath(intent: Intent, path: Path) {
        intent.putExtra(EXTRA_PATH, path.toString())
    }

    @JvmStatic
    fun getExtraPath(intent: Intent): Path? = intent.getStringExtra(EXTRA_PATH)?.let { Paths.get(it) }

    /** A zip-format file on the device's own file system, which can be browsed as an archive. */
    @JvmStatic
    fun isArchiveFile(path: Path, mimeType: MimeType): Boolean =
        path.fileSystem == FileSystems.getDefault() && mimeType.value in ARCHIVE_MIME_TYPES
}
