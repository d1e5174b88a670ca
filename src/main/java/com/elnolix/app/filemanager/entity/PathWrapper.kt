package com.elnolix.app.filemanager.entity

import android.os.Parcel
import android.os.Parcelable

import java8.nio.file.Path

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
data class PathWrapper(
    val source: @WriteWith<PathParceler> Path,
    val destination: @WriteWith<PathParceler> Path
) : Parcelable

// Paths are parcelled through their Parcelable implementations.
internal object PathParceler : Parceler<Path> {

    /**
     * Uses PathWrapper's class loader to restore the concrete Path type.
     */
    override fun create(parcel: Parcel): Path =
        parcel.readParcelable<Parcelable>(PathWrapper::class.java.classLoader) as Path

    override fun Path.write(parcel: Parcel, flags: Int) {
        // Every Path stored here must also implement Parcelable, or this cast throws
        // ClassCastException.
        parcel.writeParcelable(this as Parcelable, flags)
    }
}
