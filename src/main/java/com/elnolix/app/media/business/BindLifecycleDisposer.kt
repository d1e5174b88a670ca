package com.elnolix.app.media.business

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Calls dispose on the held Disposable each time it is invoked.
 */
private class BindLifecycleDisposer(
        private val disposable: Disposable
) : Function0<Unit> {
    override operator fun invoke() {
        disposable.dispose()
    }
}
