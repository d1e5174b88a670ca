/*
 * Stores a scanned payload and the default card name on the IO dispatcher. It calls notifyNextStep
 * on the caller's dispatcher only after that storing finishes.
 */
package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.base.bean.PayloadBean
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class RecoveryScanCompleteLauncher(
    private val fragment: NfcRecoveryPssdByPwdFragment,
    private val payloadBean: PayloadBean
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            RecoveryScanStoreAndName(fragment, payloadBean).run()
        }
        fragment.operateViewModel.notifyNextStep()
    }
}
