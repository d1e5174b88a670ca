/*
 * Extends FragmentContainerActivity without adding behavior, exposing DEFAULT_VALUE = 0 as a Java
 * static field.
 */
package com.elnolix.app.filemanager.activity

import com.elnolix.base.common.activity.FragmentContainerActivity

class BackupHomeActivity : FragmentContainerActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

}
