package com.elnolix.android.files.filelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnolix.android.files.file.FileItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path

/** A file list's state: the directory shown and its items, the pick options (null when not picking) and the selection. */
class FileListViewModel : ViewModel() {
    val currentPathLiveData = MutableLiveData<Path>()
    val fileListLiveData = MutableLiveData<List<FileItem>>()
    val pickOptionsLiveData = MutableLiveData<PickOptions?>()
    val selectedFilesLiveData = MutableLiveData(FileItemSet())

    /** Shows [path]: lists it off the main thread, directories first, then by name. An unreadable directory lists empty. */
    fun navigateTo(path: Path) {
        currentPathLiveData.value = path
        viewModelScope.launch {
            val items = withContext(Dispatchers.IO) {
                try {
                    Files.newDirectoryStream(path).use { stream -> stream.map { FileItem.load(it) } }
                        .sortedWith(compareBy({ !it.attributes.isDirectory }, { it.path.fileName.toString().lowercase() }))
                } catch (e: java.io.IOException) {
                    emptyList()
                }
            }
            if (currentPathLiveData.value == path) fileListLiveData.value = items
        }
    }
}
