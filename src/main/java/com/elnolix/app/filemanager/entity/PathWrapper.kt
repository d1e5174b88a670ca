package com.elnolix.app.filemanager.entity

import android.os.Parcel
import android.os.Parcelable

import java.nio.file.Path

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class PathWrapper(
    val source: @WriteWith<PathParceler> Path,
    val destination: @WriteWith<PathParceler> Path
) : Parcelable

// Paths are parcelled as their path strings; platform paths are not Parcelable.
internal object PathParceler : Parceler<Path> {

    /**
     * Reads the path back on the default file system.
     */
    override fun create(parcel: Parcel): Path =
        java.nio.file.Paths.get(parcel.readString()!!)

    override fun Path.write(parcel: Parcel, flags: Int) {
        // Only the path string is written, so the path is read back on the default file system.
        parcel.writeString(toString())
    }
}
