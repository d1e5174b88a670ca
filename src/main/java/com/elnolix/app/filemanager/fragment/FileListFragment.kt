package com.elnolix.app.filemanager.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import binder.FileItemBinder
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.file.MimeType
import com.elnolix.android.files.filejob.FileItemClickListener
import com.elnolix.android.files.filelist.FileItemSet
import com.elnolix.android.files.filelist.FileListViewModel
import com.elnolix.android.files.filelist.PickOptions
import com.elnolix.sdk.core.util.FragmentUtils
import extensions.FileExtensions
import util.LiveDataUtils
import java.nio.file.Path
import java.nio.file.Paths

/**
 * Lists a directory with java.nio.file and navigates into folders. A row click (FileItemClickListener
 * kind 1) opens a file with ACTION_VIEW through the app's FileProvider, installs an APK, or, when the
 * intent in Args asks to pick, returns the picked file. The start directory is the intent's path extra,
 * else the primary external storage.
 */
class FileListFragment : Fragment() {

    val viewModel: FileListViewModel by lazy { ViewModelProvider(this)[FileListViewModel::class.java] }

    val adapter = Adapter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.currentPathLiveData.value == null) {
            val intent = FragmentUtils.getArgs(this, Args::class)?.intent
            viewModel.pickOptionsLiveData.value = intent?.let { pickOptionsOf(it) }
            navigateTo(intent?.let { FileExtensions.getExtraPath(it) }
                ?: Paths.get(Environment.getExternalStorageDirectory().path))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@FileListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.fileListLiveData.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.selectedFilesLiveData.observe(viewLifecycleOwner) { adapter.notifyDataSetChanged() }
    }

    fun navigateTo(path: Path) {
        viewModel.navigateTo(path)
    }

    /** Hands the APK to the system package installer. */
    fun installApk(file: FileItem) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(FileExtensions.getFileProviderUri(file.path), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        FragmentUtils.startActivitySafely(this, intent)
    }

    /** Pick options for a GET_CONTENT, OPEN_DOCUMENT, CREATE_DOCUMENT or OPEN_DOCUMENT_TREE intent; null for any other. */
    private fun pickOptionsOf(intent: Intent): PickOptions? {
        val mode = when (intent.action) {
            Intent.ACTION_GET_CONTENT, Intent.ACTION_OPEN_DOCUMENT -> PickOptions.Mode.OPEN_FILE
            Intent.ACTION_CREATE_DOCUMENT -> PickOptions.Mode.CREATE_FILE
            Intent.ACTION_OPEN_DOCUMENT_TREE -> PickOptions.Mode.OPEN_DIRECTORY
            else -> return null
        }
        val mimeTypes = intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)?.map { MimeType(it) }
            ?: listOf(MimeType(intent.type ?: "*/*"))
        return PickOptions(
            mode, mimeTypes, intent.action == Intent.ACTION_GET_CONTENT,
            intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
        )
    }

    /** The intent this list was opened with: its path extra and, for a pick, its action and types. */
    class Args(val intent: Intent) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(intent, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<*> = ArgsCreator()
        }
    }

    /** One text row per item, a trailing slash for a directory, activated while selected. */
    class Adapter(override val listener: FileListFragment) :
        ListAdapter<FileItem, Adapter.ViewHolder>(DIFF), FileItemBinder {

        class ViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

        override val selectedFiles: FileItemSet
            get() = LiveDataUtils.getValueCompat(listener.viewModel.selectedFilesLiveData)

        override val pickOptions: PickOptions?
            get() = listener.viewModel.pickOptionsLiveData.value

        /** With no pick, anything; OPEN_DIRECTORY takes directories, other modes files of an accepted type. */
        override fun isSelectable(item: FileItem): Boolean {
            val options = pickOptions ?: return true
            if (options.mode == PickOptions.Mode.OPEN_DIRECTORY) return item.attributes.isDirectory
            return !item.attributes.isDirectory && options.mimeTypes.any { it.match(item.mimeType) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = getItem(position)
            val name = item.path.fileName?.toString() ?: item.path.toString()
            holder.textView.text = if (item.attributes.isDirectory) "$name/" else name
            holder.textView.isActivated = selectedFiles.contains(item)
            holder.textView.setOnClickListener(FileItemClickListener(1, this, item))
        }

        companion object {
            private val DIFF = object : DiffUtil.ItemCallback<FileItem>() {
                override fun areItemsTheSame(oldItem: FileItem, newItem: FileItem) = oldItem.path == newItem.path

                override fun areContentsTheSame(oldItem: FileItem, newItem: FileItem) =
                    oldItem.attributes.lastModifiedTime() == newItem.attributes.lastModifiedTime() &&
                        oldItem.attributes.size() == newItem.attributes.size()
            }
        }
    }
}
