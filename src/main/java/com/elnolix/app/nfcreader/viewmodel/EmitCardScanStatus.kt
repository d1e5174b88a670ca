/*
 * Sends a ScanStatusEnum value into the given shared flow, suspending until emit returns.
 */
package com.elnolix.app.nfcreader.viewmodel

import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitCardScanStatus(cardScanStatus: MutableSharedFlow<ScanStatusEnum>, status: ScanStatusEnum) {
    cardScanStatus.emit(status)
}
