package com.elnolix.app.media.business

import V4.b_2

/**
 * Calls dispose on the held b_2 each time it is invoked.
 */
private class BindLifecycleDisposer(
        private val disposable: b_2
) : Function0<Unit> {
    override operator fun invoke() {
        disposable.dispose()
    }
}
