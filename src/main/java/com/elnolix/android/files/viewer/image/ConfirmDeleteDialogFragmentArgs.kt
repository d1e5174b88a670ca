/*
 * Fragment arguments that carry one Path, with a custom Parceler because Path is not declared as a
 * Parcelable type.
 */
package com.elnolix.android.files.viewer.image

import android.os.Parcel
import android.os.Parcelable
import com.elnolix.sdk.core.util.ParcelableArgs
import java.nio.file.Path
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class ConfirmDeleteDialogFragmentArgs(val path: Path) : ParcelableArgs {

    // The path is written through its Parcelable implementation.
    companion object : Parceler<ConfirmDeleteDialogFragmentArgs> {
        /**
         * Reads the path with this class's class loader so the concrete Path class can be found,
         * then casts it back to Path.
         */
        override fun create(parcel: Parcel): ConfirmDeleteDialogFragmentArgs =
            ConfirmDeleteDialogFragmentArgs(
                parcel.readParcelable<Parcelable>(
                    ConfirmDeleteDialogFragmentArgs::class.java.classLoader
                ) as Path
            )

        override fun ConfirmDeleteDialogFragmentArgs.write(parcel: Parcel, flags: Int) {
            // The cast needs the runtime Path object to implement Parcelable; if it does not,
            // writing throws ClassCastException.
            parcel.writeParcelable(path as Parcelable, flags)
        }
    }
}
