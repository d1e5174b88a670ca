/*
 * Sends the Int position into the given shared flow through a suspending emit.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitNotifyPreStep(preStepEvents: MutableSharedFlow<Int>, position: Int) {
    preStepEvents.emit(position)
}
