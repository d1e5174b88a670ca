/*
 * Abstract RxJava observer that is also its own Disposable and holds its single upstream
 * subscription in one atomic reference. Subclasses supply only onNext, because onComplete does
 * nothing here. When the lifecycle owner is not null, the constructor registers a
 * BindLifecycleObserver that wraps this instance on that owner's lifecycle. dispose and isDisposed
 * both go through DisposableHelper on the same reference that onSubscribe fills.
 */
package com.elnolix.app.media.business;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.internal.disposables.DisposableHelper;

import io.reactivex.rxjava3.core.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public abstract class LifecycleBoundObserver implements Observer, Disposable {
    /**
     * Null before onSubscribe, the upstream Disposable after it, and DisposableHelper's DISPOSED
     * marker once dispose has run.
     */
    public final AtomicReference subscription = new AtomicReference();

    public LifecycleBoundObserver(LifecycleOwner lifecycleOwner) {
        if (lifecycleOwner != null) {
            final BindLifecycleObserver observerWrapper = new BindLifecycleObserver(this);
            lifecycleOwner.getLifecycle().addObserver(observerWrapper);
        }
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(this.subscription);
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed((Disposable) this.subscription.get());
    }

    @Override
    public final void onComplete() {
    }

    // Errors are ignored.
    @Override
    public final void onError(Throwable th) {
    }

    // Only the first upstream is kept; any later one is disposed and reported.
    @Override
    public final void onSubscribe(Disposable disposable) {
        AtomicReference subscription = this.subscription;
        Class observerClass = getClass();
        Objects.requireNonNull(disposable, "next is null");
        // The compareAndSet succeeds only on a null slot. A null read after a failed compareAndSet
        // retries the loop. Finding DISPOSED means dispose ran first, so the new upstream is
        // dropped without an error report.
        while (!subscription.compareAndSet(null, disposable)) {
            if (subscription.get() == null) {
                continue;
            }
            disposable.dispose();
            if (subscription.get() != DisposableHelper.DISPOSED) {
                String name = observerClass.getName();
                RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + name + " multiple times. Please create a fresh instance of " + name + " and subscribe that to the target source instead."));
            }
            break;
        }
    }
}
