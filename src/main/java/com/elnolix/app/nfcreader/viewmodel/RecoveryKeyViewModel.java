/*
 * Exposes a LiveData for dialog text and an event stream; createRecoveryKey launches a coroutine
 * on the view-model scope that passes recoveryKeyEvents to a helper, so the call returns at once.
 */
package com.elnolix.app.nfcreader.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import androidx.lifecycle.ViewModelKt;

import coroutine.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class RecoveryKeyViewModel extends ViewModel {
    public final MutableLiveData<String> dialogEvent = new MutableLiveData<>();
    /**
     * With no replay or buffer, a value emitted while nobody collects is dropped.
     */
    public final MutableSharedFlow<Object> recoveryKeyEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);

    public final void createRecoveryKey() {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), (scope, continuation) -> EmitOnCreateRecoveryKeyKt.emitOnCreateRecoveryKey(recoveryKeyEvents, continuation));
    }
}
