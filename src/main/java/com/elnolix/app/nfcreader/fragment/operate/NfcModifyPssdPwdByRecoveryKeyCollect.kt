/*
 * Passes each view-model error event to a collector bound to this fragment.
 */
package com.elnolix.app.nfcreader.fragment.operate

internal suspend fun NfcModifyPssdPwdByRecoveryKeyFragment.collectOperateState() {
    operateViewModel.errorEvents.collect(
        NfcModifyPssdPwdByRecoveryKeyCollector(this)
    )
}
