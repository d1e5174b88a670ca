/*
 * Sends the forbiddenBack Boolean into the given shared flow through a suspending emit.
 */
package com.elnolix.app.nfcreader.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitIsForbiddenBack(forbiddenBackEvents: MutableSharedFlow<Boolean>, forbiddenBack: Boolean) {
    forbiddenBackEvents.emit(forbiddenBack)
}
