/*
 * View callback that ignores the view and clears the fragment's chosen backup destination.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View

internal class ClearDestinationClickListener(private val fragment: BackupHomeFragment) :
    (View) -> Unit {
    override fun invoke(it: View) {
        fragment.clearDestinationItem()
    }
}
