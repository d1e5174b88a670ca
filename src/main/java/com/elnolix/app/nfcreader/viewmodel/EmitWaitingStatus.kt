/*
 * Emits the fixed WAITING scan status into the given shared flow, suspending until emit returns.
 */
package com.elnolix.app.nfcreader.viewmodel

import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import kotlinx.coroutines.flow.MutableSharedFlow

suspend fun emitWaitingStatus(cardScanStatus: MutableSharedFlow<ScanStatusEnum>) {
    cardScanStatus.emit(ScanStatusEnum.WAITING)
}
