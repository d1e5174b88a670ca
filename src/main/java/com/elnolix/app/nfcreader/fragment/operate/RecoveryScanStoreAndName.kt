/*
 * Copies a scanned payload and the fragment's default card name into the recovery view model.
 */
package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.base.bean.PayloadBean

internal class RecoveryScanStoreAndName(
    private val fragment: NfcRecoveryPssdByPwdFragment,
    private val payloadBean: PayloadBean
) {
    suspend fun run() {
        val vm = fragment.operateViewModel
        // A null card number becomes empty, and any existing value is kept.
        vm.cardNumber = vm.cardNumber ?: ""
        vm.payload = payloadBean
        vm.setName(fragment.getDefaultCardName())
    }
}
