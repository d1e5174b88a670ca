/*
 * Collects the modify fragment's pre-step events only while it is at least STARTED. Collection
 * restarts on each start and is cancelled on stop, and run suspends until the lifecycle is
 * destroyed.
 */
package com.elnolix.app.nfcreader.fragment.operate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class ModifyPssdPwdInitData(private val fragment: NfcModifyPssdPwdFragment) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ModifyPssdPwdPreStepCollector(fragment).collect()
        }
    }
}
