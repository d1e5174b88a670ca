/*
 * Parcelable saved state for a preference dialog: title, button texts, message, layout and icon.
 */
package com.elnolix.android.files.ui

import android.graphics.Bitmap
import androidx.annotation.LayoutRes
import com.elnolix.sdk.core.util.ParcelableState
import kotlinx.parcelize.Parcelize

/**
 * The icon is kept as a Bitmap and dialogLayoutRes as a layout resource id.
 */
@Parcelize
class MaterialPreferenceDialogFragmentCompatState(
    val dialogTitle: CharSequence?,
    val positiveButtonText: CharSequence?,
    val negativeButtonText: CharSequence?,
    val dialogMessage: CharSequence?,
    @LayoutRes val dialogLayoutRes: Int,
    val dialogIcon: Bitmap?
) : ParcelableState
