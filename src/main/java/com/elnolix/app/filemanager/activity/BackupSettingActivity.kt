/*
 * Extends FragmentContainerActivity, adding nothing beyond an empty companion object.
 */
package com.elnolix.app.filemanager.activity

import com.elnolix.base.common.activity.FragmentContainerActivity

class BackupSettingActivity : FragmentContainerActivity() {

    companion object

}
