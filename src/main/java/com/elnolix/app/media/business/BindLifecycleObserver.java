package com.elnolix.app.media.business;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Ties a subscription to a lifecycle: when the owner is destroyed the subscription is disposed
 * and this observer stops watching.
 */
final class BindLifecycleObserver implements LifecycleEventObserver {
    private final Disposable disposable;

    BindLifecycleObserver(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            disposable.dispose();
        }
    }
}
