/*
 * Handles clicks for three kinds of view, chosen by type, and casts owner and data to what that
 * type expects. Type 0 fills the rename field of a conflict dialog. Type 1 handles a tap on a file
 * list row: with nothing selected it opens, installs, browses or returns the item, and otherwise
 * it toggles the item in the selection. Any other type marks one storage entry as the only
 * selected one and reports it to the adapter's listener. Each branch first records the click with
 * ViewClickTracker, and a wrong pairing of type and owner fails at the casts.
 */
package com.elnolix.android.files.filejob

import android.content.ClipData
import android.content.Intent
import android.view.View
import binder.FileItemBinder
import app.filelist.StorageSelectAdapter
import com.elnolix.android.files.coil.ViewClickTracker
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.file.MimeTypeChecks
import com.elnolix.android.files.file.MimeTypeOverrides
import com.elnolix.android.files.filelist.FileItemSet
import com.elnolix.android.files.filelist.FileListViewModel
import com.elnolix.android.files.filelist.OpenApkDefaultAction
import com.elnolix.android.files.filelist.OpenApkDialogFragment
import com.elnolix.android.files.filelist.PickOptions
import com.elnolix.android.files.filelist.PickOptions.Mode
import com.elnolix.android.files.provider.archive.ArchiveFileSystemProvider
import com.elnolix.app.filemanager.entity.StorageItemWrapper
import com.elnolix.app.filemanager.fragment.FileListFragment
import com.elnolix.kernel.util.ToastUtilsKt
import com.elnolix.sdk.core.util.FragmentUtils
import extensions.FileExtensions
import settings.Settings
import util.LiveDataUtils
import java.nio.file.Path

class FileItemClickListener(val type: Int, val owner: Any?, val data: Any?) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val fragment = owner as FileJobConflictDialogFragment
                val targetFileName = data as String
                ViewClickTracker.trackClick(view)
                val nameEdit = fragment.binding.nameEdit
                nameEdit.setText(targetFileName)
                // Selects the whole suggested name so that typing replaces it.
                nameEdit.setSelection(0, nameEdit.text!!.length)
            }
            1 -> {
                val binder = owner as FileItemBinder
                val item = data as FileItem
                ViewClickTracker.trackClick(view)
                val selectedFiles = binder.selectedFiles
                val listener = binder.listener
                // With an empty selection a tap acts on the item; while a selection is active a
                // tap only toggles the item's selection.
                if (selectedFiles.isEmpty()) {
                    val fragment = listener as FileListFragment
                    val pickOptions = fragment.viewModel.pickOptionsLiveData.value as PickOptions?
                    if (pickOptions != null) {
                        // In pick mode, started by another app to choose files, directories are
                        // entered and files are returned.
                        if (item.attributes.isDirectory) {
                            fragment.navigateTo(item.path)
                        } else {
                            when (pickOptions.mode) {
                                Mode.OPEN_FILE -> {
                                    val paths = LinkedHashSet<Path>()
                                    for (file in FileExtensions.fileItemSetOf(item)) {
                                        paths.add(file.path)
                                    }
                                    val intent = Intent()
                                    val options = fragment.viewModel.pickOptionsLiveData.value as PickOptions
                                    // A single path goes into the intent data; several paths go
                                    // into ClipData plus a URI list extra.
                                    if (paths.size == 1) {
                                        val path = paths.first()
                                        intent.data = FileExtensions.getFileProviderUri(path)
                                        FileExtensions.setExtraPath(intent, path)
                                    } else {
                                        val mimeTypes = options.mimeTypes.map { it.value }
                                        val items = paths.map { ClipData.Item(FileExtensions.getFileProviderUri(it)) }
                                        // ClipData takes its first item in the constructor, so the
                                        // rest are added after it; its description carries the
                                        // pick's MIME types.
                                        val clipData = ClipData(null, mimeTypes.toTypedArray(), items[0])
                                        for (clipItem in items.asSequence().drop(1)) {
                                            clipData.addItem(clipItem)
                                        }
                                        intent.clipData = clipData
                                        val uris = paths.toList().mapTo(ArrayList()) { it.toUri() }
                                        intent.putExtra("com.elnolix.mall.extra.PATH_URI_LIST", uris)
                                    }
                                    // Flag 1 grants read access to the returned URIs. When the
                                    // pick is not read-only, 67 adds the write (2) and persistable
                                    // (0x40) grants, and 0x80, the prefix grant, is added for
                                    // directory picks.
                                    var flags = 1
                                    if (!options.readOnly) {
                                        flags = 67
                                    }
                                    intent.addFlags(if (options.mode == Mode.OPEN_DIRECTORY) flags or 0x80 else flags)
                                    val activity = fragment.requireActivity()
                                    // -1 is Activity.RESULT_OK, and finishing the activity hands
                                    // the result back to the calling app.
                                    activity.setResult(-1, intent)
                                    activity.finish()
                                }
                                else -> {
                                }
                            }
                        }
                    } else if (MimeTypeChecks.isApk(item.mimeType)) {
                        // A plain APK file installs directly. An APK that is also treated as an
                        // archive, or one that is a directory, goes through the
                        // openApkDefaultAction setting, which chooses between installing, browsing
                        // its contents and asking.
                        if (!item.attributes.isDirectory
                            && !FileExtensions.isArchiveFile(item.path, item.mimeType)
                        ) {
                            fragment.installApk(item)
                        } else {
                            when (LiveDataUtils.getValueCompat(Settings.openApkDefaultAction) as OpenApkDefaultAction) {
                                OpenApkDefaultAction.INSTALL -> fragment.installApk(item)
                                OpenApkDefaultAction.VIEW -> {
                                    // Browsing an archive opens the root of its archive file
                                    // system; otherwise the path itself is opened.
                                    val rootDirectory = if (FileExtensions.isArchiveFile(item.path, item.mimeType)) {
                                        ArchiveFileSystemProvider.getFileSystem(item.path).rootDirectory
                                    } else {
                                        item.path
                                    }
                                    fragment.navigateTo(rootDirectory)
                                }
                                OpenApkDefaultAction.ASK -> {
                                    val dialog = OpenApkDialogFragment()
                                    FragmentUtils.putArgs(
                                        dialog, OpenApkDialogFragment.Args(item),
                                        OpenApkDialogFragment.Args::class
                                    )
                                    FragmentUtils.show(dialog, fragment)
                                }
                                else -> {
                                }
                            }
                        }
                    } else {
                        // Archives that are not APKs are not opened here; they only show a toast.
                        if (FileExtensions.isArchiveFile(item.path, item.mimeType)) {
                            ToastUtilsKt.showToast("fail to check")
                        } else if (!item.attributes.isDirectory
                            && !FileExtensions.isArchiveFile(item.path, item.mimeType)
                        ) {
                            val path = item.path
                            val mimeType = item.mimeType
                            val uri = FileExtensions.getFileProviderUri(path)
                            // Opens the file in another app through its file provider URI,
                            // granting read (1) and write (2) access, and uses an override MIME
                            // type for the intent when one exists.
                            val intent = Intent("android.intent.action.VIEW")
                            val intentMimeType = MimeTypeOverrides.intentMimeTypes[mimeType]?.value
                            val viewIntent = intent.setDataAndType(uri, intentMimeType ?: mimeType.value)
                                .addFlags(1)
                                .addFlags(2)
                            FileExtensions.setExtraPath(viewIntent, path)
                            if (MimeTypeChecks.isMedia(mimeType)) {
                                // Collects the media entries of the current list, always including
                                // the tapped file, and finds the tapped file's position in that
                                // list; for lists of more than 1000 entries the position is moved
                                // 500 back.
                                val mediaPaths = ArrayList<Path>()
                                val count = fragment.adapter.itemCount
                                for (i in 0 until count) {
                                    val file = (fragment.adapter.currentList as List<*>)[i] as FileItem
                                    val filePath = file.path
                                    if (MimeTypeChecks.isMedia(file.mimeType) || filePath == path) {
                                        mediaPaths.add(filePath)
                                    }
                                }
                                var index = mediaPaths.indexOf(path)
                                if (index != -1 && mediaPaths.size > 1000) {
                                    index -= 500
                                    index.coerceIn(0, mediaPaths.size - 1000)
                                }
                            }
                            FragmentUtils.startActivitySafely(fragment, viewIntent)
                        } else {
                            // Reached for directories, which are navigated into.
                            val rootDirectory = if (FileExtensions.isArchiveFile(item.path, item.mimeType)) {
                                ArchiveFileSystemProvider.getFileSystem(item.path).rootDirectory
                            } else {
                                item.path
                            }
                            fragment.navigateTo(rootDirectory)
                        }
                    }
                } else if (binder.isSelectable(item)) {
                    // Only selectable items react to taps while a selection is active.
                    val contains = selectedFiles.contains(item)
                    val pickOptions = binder.pickOptions
                    // Single selection: drop the old selection first.
                    if (!contains && pickOptions != null && !pickOptions.allowMultiple) {
                        val liveData = (listener as FileListFragment).viewModel.selectedFilesLiveData
                        val current = LiveDataUtils.getValueCompat(liveData) as FileItemSet
                        if (!current.isEmpty()) {
                            current.clear()
                            liveData.value = current
                        }
                    }
                    // select is the new state, so a tap flips the item's current membership in the
                    // selection.
                    val select = !contains
                    val fragment = listener as FileListFragment
                    val viewModel: FileListViewModel = fragment.viewModel
                    val files = FileExtensions.fileItemSetOf(item)
                    val liveData = viewModel.selectedFilesLiveData
                    val selected = LiveDataUtils.getValueCompat(liveData) as FileItemSet
                    // When the LiveData already holds this very set, only a deselect changes
                    // anything, and it empties the set.
                    if (selected === files) {
                        if (!select) {
                            if (!selected.isEmpty()) {
                                selected.clear()
                                liveData.value = selected
                            }
                        }
                    } else {
                        var changed = false
                        for (file in files) {
                            // Uses or rather than ||, so every file is added or removed even after
                            // an earlier change; the LiveData is set once, and only when something
                            // changed, so observers are notified once.
                            changed = changed or (if (select) selected.add(file) else selected.remove(file))
                        }
                        if (changed) {
                            liveData.value = selected
                        }
                    }
                }
            }
            else -> {
                // The source cast owner to binder.StorageItemBinder, but StorageSelectAdapter passes itself.
                val binder = owner as StorageSelectAdapter
                val wrapper = data as StorageItemWrapper?
                ViewClickTracker.trackClick(view)
                // Without a listener the tap changes nothing.
                val listener = binder.selectListener
                if (listener != null) {
                    // Clearing every entry first keeps exactly one storage entry selected.
                    for (storageItem in binder.items) {
                        (storageItem as StorageItemWrapper).selected = false
                    }
                    wrapper?.selected = true
                    if (wrapper != null) listener.invoke(wrapper) // StorageFragment.selectStorage = SelectStorageFragment.setConfirmViewEnable
                    // The whole list is redrawn because the previously selected row may be
                    // anywhere in it.
                    binder.notifyDataSetChanged()
                }
            }
        }
    }
}
