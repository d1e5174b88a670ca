/*
 * Click listener that leaves through FragmentUtils.navigateBack on this fragment.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.sdk.core.util.FragmentUtils

internal fun BackupStatusFragment.backClickAction(): (View) -> Unit = {
    FragmentUtils.navigateBack(this)
}
