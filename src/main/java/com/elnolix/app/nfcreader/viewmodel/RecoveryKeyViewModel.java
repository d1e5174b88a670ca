package com.elnolix.app.nfcreader.viewmodel;

import androidx.lifecycle.S_2;
import androidx.lifecycle.ViewModel;

import com.bumptech.glide.c_2;

import coroutines.CoroutineLauncher;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.h_2;

public final class RecoveryKeyViewModel extends ViewModel {
    public final S_2 dialogEvent = new S_2();
    public final MutableSharedFlow recoveryKeyEvents = h_2.a(0, 7);

    /**
     * Returns at once; any result must be observed through this view model's event fields.
     */
    public final void createRecoveryKey() {
        CoroutineLauncher.launch(c_2.B(this), null, null, new RecoveryKeyViewModel$onCreateRecoveryKey$1(this, null), 3);
    }
}
