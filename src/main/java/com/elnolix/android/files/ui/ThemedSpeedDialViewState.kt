/*
 * Saved state of a speed dial view: its parent state plus whether it was open.
 */
package com.elnolix.android.files.ui

import android.os.Parcelable
import com.elnolix.sdk.core.util.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
class ThemedSpeedDialViewState(
    val superState: Parcelable?,
    val isOpen: Boolean
) : ParcelableState
