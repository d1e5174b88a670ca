/*
 * Sends the Int steps value into the given shared flow through a suspending emit.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitPreSteps(preStepsEvents: MutableSharedFlow<Int>, steps: Int) {
    preStepsEvents.emit(steps)
}
