package com.elnolix.app.nfcreader.fragment.operate

internal class ModifyPssdPwdPreStepCollector(private val fragment: NfcModifyPssdPwdFragment) {
    // Collects the pre-step events for as long as the calling coroutine is active.
    suspend fun collect() {
        // Each call wraps the fragment in a new NfcModifyPssdPwdCollector, so collector instance
        // state starts fresh.
        fragment.operateViewModel.errorEvents.collect(NfcModifyPssdPwdCollector(fragment))
    }
}
