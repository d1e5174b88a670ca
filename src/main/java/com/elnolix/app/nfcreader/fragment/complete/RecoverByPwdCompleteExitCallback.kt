/*
 * Callback given to saveNfcCardBean that just navigates back from the password-recovery fragment.
 */
package com.elnolix.app.nfcreader.fragment.complete

import com.elnolix.sdk.core.util.FragmentUtils

class RecoverByPwdCompleteExitCallback(private val fragment: NfcRecoverByPwdCompleteFragment) :() -> Unit{

    override fun invoke() {
        FragmentUtils.navigateBack(fragment)
    }

}
