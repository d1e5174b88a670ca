/*
 * Shows the path of today's log file and lets the user share it as a zip. onViewCreated builds the
 * file name from a process-based prefix and a yyyyMMdd date, then shows the full path. It passes
 * the same prefix and date to onShareClick, so the shown path and the shared file always match.
 * onShareClick zips the log in a background task through compressFileAsync, then opens a share
 * chooser with a FileProvider URI. If there is no file, it shows a toast on the UI thread.
 */
package com.elnolix.base.apm.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.MaterialToolbar
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.base.apm.R
import com.elnolix.kernel.util.AppUtils
import com.elnolix.kernel.util.toast
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * 日志发送界面
 */
class SendLogFragment : Fragment() {
    /**
     * Lazy, so the formatter is only built on the first use, in onViewCreated.
     */
    private val dataFormatter = lazy { SimpleDateFormat("yyyyMMdd") }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_send_log, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar: MaterialToolbar = view.findViewById(R.id.toolbar)
        val textViewFilePath: TextView = view.findViewById(R.id.textViewFilePath)
        val buttonChooseFile: View = view.findViewById(R.id.buttonChooseFile)
        toolbar.title = getString(R.string.send_log)
        toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        val currentActivity = requireActivity()
        // The main process writes to log_<yyyyMMdd>.xlog. A process named p writes to
        // log_p_<yyyyMMdd>.xlog.
        val prefix = if (AppUtils.isMainProcess(currentActivity)) {
            "log"
        } else {
            "log_" + AppUtils.getCurrentProcessName(currentActivity)
        }
        val dataString = dataFormatter.value.format(System.currentTimeMillis())
        val filesDirectory = requireActivity().filesDir
        val filePath = "${filesDirectory.absolutePath}/xlog"
        textViewFilePath.text = "$filePath/${prefix}_${dataString}.xlog"
        buttonChooseFile.setOnClickListener { onShareClick(this, prefix, dataString, it) }
    }

    companion object {
        @JvmStatic
        fun onShareClick(fragment: SendLogFragment, prefix: String, dataString: String, it: View) {
            ViewClickTracker.trackClick(it)
            CoroutineLauncher.launchTask {
                val filesDirectory = fragment.requireActivity().filesDir
                val filePath = "${filesDirectory.absolutePath}/xlog"
                val srcFile = "$filePath/${prefix}_$dataString.xlog"
                val zipFile = "$filePath/${prefix}_$dataString.zip"
                // If the .xlog exists, the zip path is returned. If it does not, the missing
                // source path is kept, so the exists check below fails and the toast branch runs.
                val zipFilePath = if (File(srcFile).exists()) fragment.compressFileAsync(srcFile, zipFile) else srcFile
                val file = File(zipFilePath)
                if (file.exists()) {
                    val context = fragment.requireActivity()
                    // The authority must equal packageName plus ".fileProvider" as declared for
                    // the provider, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        context,
                        "${fragment.requireActivity().packageName}.fileProvider",
                        file
                    )
                    val shareIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        // The MIME type comes from the content resolver for the URI.
                        type = context.contentResolver.getType(uri)  // 或者其他适当的 MIME 类型
                        putExtra(Intent.EXTRA_STREAM, uri)
                        // This grants the receiving app read access to the content URI.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    // 启动分享文件的 Intent
                    context.startActivity(Intent.createChooser(shareIntent, "Share File"))
                } else {
                    // A toast needs the main thread; this task runs on the IO dispatcher.
                    fragment.requireActivity().runOnUiThread { "日志文件不存在，请前往文件夹确认".toast() }
                }
            }
        }
    }

    // 压缩文件

    private suspend fun compressFileAsync(sourceFilePath: String, zipFilePath: String): String {
        // The work runs on the IO dispatcher. A zip left by an earlier share is overwritten,
        // because FileOutputStream truncates it.
        return CoroutineLauncher.withContext(Dispatchers.IO) {
            val sourceFile = File(sourceFilePath)
            val zipFile = File(zipFilePath)
            // The nested use blocks close the input, the zip stream and the file stream in reverse
            // order, even when an exception is thrown.
            FileOutputStream(zipFile).use { fileOut ->
                ZipOutputStream(fileOut).use { zipOut ->
                    FileInputStream(sourceFile).use { fileIn ->
                        zipOut.putNextEntry(ZipEntry(sourceFile.name))
                        val buffer = ByteArray(1024)
                        var length: Int
                        // read returns -1 at end of file, which ends the loop. Each pass writes
                        // only the bytes actually read.
                        while (fileIn.read(buffer).also { length = it } >= 0) {
                            zipOut.write(buffer, 0, length)
                        }
                        zipOut.closeEntry()
                    }
                }
            }
            zipFile.absolutePath
        }
    }


}
