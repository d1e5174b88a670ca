/*
 * Pairs a view's parent saved state with the subsampling image view's ImageViewState so that both
 * are restored together.
 */
package com.elnolix.android.files.ui

import android.os.Parcelable
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.elnolix.sdk.core.util.ParcelableState
import kotlinx.parcelize.Parcelize

@Parcelize
class SaveStateSubsamplingScaleImageViewState(
    val superState: Parcelable?,
    val state: ImageViewState?
) : ParcelableState
