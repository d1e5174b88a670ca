/*
 * Collects view-model error events through a collector only while at least STARTED, restarting
 * collection whenever the lifecycle returns there.
 */
package com.elnolix.app.nfcreader.fragment.operate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun NfcDecryptPssdFragment.collectOperateFlow() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        operateViewModel.errorEvents.collect(NfcDecryptPssdCollector(this@collectOperateFlow))
    }
}
