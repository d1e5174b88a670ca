/*
 * Click handler that ignores the clicked view and passes its UserGuideMainFragment to
 * FragmentUtils.finish.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View
import com.elnolix.sdk.core.util.FragmentUtils

internal class UserGuideClick1(private val fragment: UserGuideMainFragment): Function1<View, Unit> {
    override fun invoke(view: View) {
        FragmentUtils.finish(fragment)
    }
}
