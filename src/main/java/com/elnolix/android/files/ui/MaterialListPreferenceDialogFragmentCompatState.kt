/*
 * Holds a list preference dialog's entry labels, their matching values and the checked index as
 * parcelable saved state.
 */
package com.elnolix.android.files.ui

import com.elnolix.sdk.core.util.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
class MaterialListPreferenceDialogFragmentCompatState(
    val entries: Array<CharSequence>,
    val entryValues: Array<CharSequence>,
    val checkedEntryIndex: Int
) : ParcelableState
