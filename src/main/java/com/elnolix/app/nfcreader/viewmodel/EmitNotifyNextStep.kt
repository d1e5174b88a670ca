/*
 * Sends the nextStep Boolean into the given shared flow through a suspending emit.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitNotifyNextStep(nextStepEvents: MutableSharedFlow<Boolean>, nextStep: Boolean) {
    nextStepEvents.emit(nextStep)
}
