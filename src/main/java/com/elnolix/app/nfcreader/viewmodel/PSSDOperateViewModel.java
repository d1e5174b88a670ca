package com.elnolix.app.nfcreader.viewmodel;

import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;
import com.elnolix.app.nfcreader.bean.ScanStatusEnum;
import com.elnolix.base.bean.PayloadBean;

import coroutines.CoroutineLauncher;

import intrinsics.KotlinIntrinsics;

import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.h_2;

/**
 * Every method except setName launches a coroutine and returns before it runs, so callers never
 * wait on the emission.
 */
public final class PSSDOperateViewModel extends ViewModel {
    public String cardNumber;
    public byte[] errorBytes;
    public PayloadBean payload;
    public String deviceName;
    /**
     * All event streams are built with the same arguments (0, 7); only the scan status is a state
     * flow with an initial value.
     */
    public final MutableSharedFlow preStepEvents = h_2.a(0, 7);
    /**
     * Starts as WAITING until setCardScanStatus replaces it.
     */
    public final MutableStateFlow cardScanStatus = h_2.b(ScanStatusEnum.WAITING);
    public final MutableSharedFlow nextStepEvents = h_2.a(0, 7);
    public final MutableSharedFlow clearResultEvents = h_2.a(0, 7);
    public final MutableSharedFlow forbiddenBackEvents = h_2.a(0, 7);
    public final MutableSharedFlow errorEvents = h_2.a(0, 7);
    public final MutableSharedFlow newIntentEvents = h_2.a(0, 7);

    public final void clearScannedResult() {
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$clearScannedResult$1(this, null), 3);
    }

    public final void doPreSteps(int it) {
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$doPreStepsLiveData$1(this, it, null), 3);
    }

    public final void isForbiddenBack(boolean isForbidden) {
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$isForbiddenBack$1(this, isForbidden, null), 3);
    }

    public final void notifyNextStep() {
        // Always sends true; callers cannot signal a negative next-step.
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$notifyNextStepLiveData$1(this, true, null), 3);
    }

    public final void notifyPreStep(int it) {
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$notifyPreStepLiveData$1(this, it, null), 3);
    }

    public final void postOnNewIntent() {
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$postOnNewIntent$1(this, null), 3);
    }

    public final void setCardScanStatus(ScanStatusEnum status) {
        // A null status throws here, before any coroutine is launched.
        KotlinIntrinsics.checkNotNullParameter(status, "status");
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$setCardScanStatus$1(this, status, null), 3);
    }

    /**
     * The bytes are handed to the coroutine as given, with no null check.
     */
    public final void setErrorMessage(byte[] errorBytes) {
        CoroutineLauncher.launch(c_2.B(this), null, null, new PSSDOperateViewModel$setErrorMessage$1(this, errorBytes, null), 3);
    }

    public final void setName(String name) {
        KotlinIntrinsics.checkNotNullParameter(name, "name");
        // Assigned synchronously, unlike the other setters, so the value is readable as soon as
        // this returns.
        deviceName = StringsKt.Y0(name).toString();
    }
}
