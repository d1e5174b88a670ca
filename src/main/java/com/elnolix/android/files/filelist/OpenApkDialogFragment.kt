package com.elnolix.android.files.filelist

import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.elnolix.android.files.file.FileItem
import com.elnolix.android.files.provider.archive.ArchiveFileSystemProvider
import com.elnolix.app.filemanager.R
import com.elnolix.app.filemanager.fragment.FileListFragment
import com.elnolix.sdk.core.util.FragmentUtils
import java.nio.file.Paths

/** Asks whether an APK is installed or browsed as an archive; the answer goes to the FileListFragment that shows it. */
class OpenApkDialogFragment : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val file = FragmentUtils.getArgs(this, Args::class)!!.file
        val fragment = requireParentFragment() as FileListFragment
        return AlertDialog.Builder(requireContext())
            .setTitle(file.path.fileName.toString())
            .setPositiveButton(R.string.file_open_apk_install) { _, _ -> fragment.installApk(file) }
            .setNeutralButton(R.string.file_open_apk_view) { _, _ ->
                fragment.navigateTo(ArchiveFileSystemProvider.getFileSystem(file.path).rootDirectory)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /** The APK; parcelled as its path, its attributes are read again when unparcelled. */
    class Args(val file: FileItem) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(file.path.toString())
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(source: Parcel): Args = Args(FileItem.load(Paths.get(source.readString()!!)))

            override fun newArray(size: Int): Array<Args?> = arrayOfNulls(size)
        }
    }
}
