/*
 * Click handler that first records in user preferences that the user guide has been shown, then
 * opens the file manager through the routed IFileManagerService.
 */
package com.elnolix.app.filemanager.fragment

import android.view.View

import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.router.service.IFileManagerService

import router.ServiceRouter

internal class OpenFileManagerClickListener(private val fragment: BackupSettingFragment) :
    Function1<View, Unit> {

    override fun invoke(it: View) {
        UserPreferences.putBoolean("has_shown_user_guide", true)
        ServiceRouter.getInstance()
        val iFileManagerService = ServiceRouter.getService(IFileManagerService::class.java) as IFileManagerService
        // requireContext throws if the fragment is no longer attached when the click arrives.
        iFileManagerService.openFileManager(fragment.requireContext(), false)
    }
}
