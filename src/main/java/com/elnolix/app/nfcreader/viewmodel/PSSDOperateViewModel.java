/*
 * Holds state for a multi-page card operation. Public fields carry the card number, error bytes,
 * payload and a trimmed device name. Each trigger method launches a coroutine on the view-model
 * scope, and that coroutine passes one of the flows, with any argument, to a helper named after
 * it. Callers therefore return at once and never wait on collectors.
 */
package com.elnolix.app.nfcreader.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import com.elnolix.app.nfcreader.bean.ScanStatusEnum;
import com.elnolix.base.bean.PayloadBean;

import coroutine.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PSSDOperateViewModel extends ViewModel {
    public String cardNumber;
    public byte[] errorBytes;
    public PayloadBean payload;
    public String deviceName;
    /** Optional hook the old-password page runs on each next-step event; unset unless a flow sets it. */
    public kotlin.jvm.functions.Function1<? super androidx.fragment.app.Fragment, kotlin.Unit> nextStep;
    /**
     * All event streams are built the same way (no replay, no extra buffer); only the scan status is a state
     * flow with an initial value.
     */
    public final MutableSharedFlow<Integer> preStepEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /** Steps back N pages (doPreSteps); preStepEvents only reports the step being left. */
    public final MutableSharedFlow<Integer> preStepsEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    /**
     * As with any StateFlow, setting a status equal to the current one reaches no collector, and a
     * late subscriber gets the latest status at once.
     */
    public final MutableStateFlow<ScanStatusEnum> cardScanStatus = StateFlowKt.MutableStateFlow(ScanStatusEnum.WAITING);
    public final MutableSharedFlow<Boolean> nextStepEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> clearResultEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Boolean> forbiddenBackEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<byte[]> errorEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
    public final MutableSharedFlow<Object> newIntentEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    /**
     * Hands cardScanStatus to the waiting-status helper inside a launched coroutine, so any update
     * lands after this method has returned.
     */
    public final void clearScannedResult() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitWaitingStatusKt.emitWaitingStatus(cardScanStatus, continuation));
    }

    /**
     * The lambda captures the step count and forwards it unchanged with no range check, so zero or
     * negative values reach the helper as given.
     */
    public final void doPreSteps(int it) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitPreStepsKt.emitPreSteps(preStepsEvents, it, continuation));
    }

    public final void isForbiddenBack(boolean isForbidden) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitIsForbiddenBackKt.emitIsForbiddenBack(forbiddenBackEvents, isForbidden, continuation));
    }

    /**
     * Always passes true, so the Boolean carries nothing from the caller.
     */
    public final void notifyNextStep() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitNotifyNextStepKt.emitNotifyNextStep(nextStepEvents, true, continuation));
    }

    public final void notifyPreStep(int it) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitNotifyPreStepKt.emitNotifyPreStep(preStepEvents, it, continuation));
    }

    public final void postOnNewIntent() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitPostOnNewIntentKt.emitPostOnNewIntent(newIntentEvents, continuation));
    }

    /**
     * The null check runs on the caller's thread before launching, so a null status fails at once
     * rather than inside the coroutine.
     */
    public final void setCardScanStatus(ScanStatusEnum status) {
        Intrinsics.checkNotNullParameter(status, "status");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitCardScanStatusKt.emitCardScanStatus(cardScanStatus, status, continuation));
    }

    /**
     * Only the argument is forwarded, to errorEvents; the errorBytes field is left as it was.
     */
    public final void setErrorMessage(byte[] errorBytes) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitErrorMessageKt.emitErrorMessage(errorEvents, errorBytes, continuation));
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Strips leading and trailing whitespace, so "  Reader 1 " is stored as "Reader 1", and an
        // all-blank name becomes an empty string.
        deviceName = StringsKt.trim((CharSequence) name).toString();
    }

    /** Outcome of renaming a card. */
    public enum SaveResultState {
        UPDATE_NAME_SUCCESS,
        FAIL_NAME_USED,
        FAIL_NAME_EMPTY
    }
}
