/*
 * Emits a new Any() with no data into the given shared flow as a signal.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitOnCreateRecoveryKey(recoveryKeyEvents: MutableSharedFlow<Any>) {
    recoveryKeyEvents.emit(Any())
}
