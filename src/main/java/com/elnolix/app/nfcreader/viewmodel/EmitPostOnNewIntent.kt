/*
 * Emits a new Any() with no data into the given shared flow as a signal.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitPostOnNewIntent(newIntentEvents: MutableSharedFlow<Any>) {
    newIntentEvents.emit(Any())
}
