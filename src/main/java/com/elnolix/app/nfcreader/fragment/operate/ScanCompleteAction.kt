/*
 * Suspending step that stores the scanned payload and a default card name in the fragment's view
 * model on the IO dispatcher, then moves to the next step.
 */
package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.base.bean.PayloadBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ScanCompleteAction(
    private val fragment: NfcRecoveryPssdByRecoveryKeyFragment,
    private val payloadBean: PayloadBean
) : suspend () -> Unit
{

    override suspend fun invoke()
    {
        withContext(Dispatchers.IO)
        {
            // A null cardNumber is replaced by an empty string and written back.
            var cardNumber: String = fragment.operateViewModel.cardNumber
                ?: ""
            fragment.operateViewModel.cardNumber = cardNumber
            fragment.operateViewModel.payload = payloadBean
            fragment.operateViewModel.setName(fragment.getDefaultCardName())
        }
        // notifyNextStep runs only after withContext returns, on the caller's dispatcher.
        fragment.operateViewModel.notifyNextStep()
    }
}
