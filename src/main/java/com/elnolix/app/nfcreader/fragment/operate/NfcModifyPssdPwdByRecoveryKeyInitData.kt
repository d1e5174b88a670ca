/*
 * Runs error-event collection only while STARTED, cancelling it on stop and starting it again on
 * each restart.
 */
package com.elnolix.app.nfcreader.fragment.operate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal suspend fun NfcModifyPssdPwdByRecoveryKeyFragment.initDataFlow() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectOperateState()
    }
}
