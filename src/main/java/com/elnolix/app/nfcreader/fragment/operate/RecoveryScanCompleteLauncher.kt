package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.base.bean.PayloadBean
import coroutine.CoroutineLauncher
import kotlinx.coroutines.G_2

internal class RecoveryScanCompleteLauncher(
    private val fragment: NfcRecoveryPssdByPwdFragment,
    private val payloadBean: PayloadBean
) {
    suspend fun run() {
        CoroutineLauncher.withContext(G_2.b) {
            RecoveryScanStoreAndName(fragment, payloadBean).run()
        }
        // This runs only after withContext returns, so the next step sees the stored payload and
        // name.
        fragment.operateViewModel.notifyNextStep()
    }
}
