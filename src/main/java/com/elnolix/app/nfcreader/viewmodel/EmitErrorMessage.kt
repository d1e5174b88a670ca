/*
 * Sends an error message as raw bytes into the given shared flow.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitErrorMessage(errorMessageEvents: MutableSharedFlow<ByteArray>, message: ByteArray) {
    errorMessageEvents.emit(message)
}
