/*
 * Fragment-hosting activity whose static page arguments are AlbumNavigator(8, 0), exposed to Java
 * as a static getter.
 */
package com.elnolix.app.album.activity

import com.elnolix.android.files.provider.linux.AlbumNavigator
import com.elnolix.base.common.activity.FragmentContainerActivity

class AlbumBackupSetupActivity: FragmentContainerActivity() {
    companion object {
        @JvmStatic
        val pageArgs = AlbumNavigator(8, 0)
    }
}
