package com.elnolix.app.album.fragment

import flows.FlowCollectors

class InitDataCollector(
    private val fragment: AlbumMediaListFragment
) {

    /**
     * Suspends for as long as the flow is collected, and every emitted map goes to the same
     * InitDataMediaCollector.
     */
    suspend fun collectMedia() {

        val pendingFlow =
            kotlinx.coroutines.flow.h_2.f(
                androidx.lifecycle.p_2.a(
                    fragment.getBackupPhotosViewModel().pendingMedias
                ),
                1500L
            )

        val mediaCollector =
            InitDataMediaCollector(
                fragment
            )

        FlowCollectors.collectFlow(
            pendingFlow
        ) { value ->
            mediaCollector.invoke(value)
        }
    }
}
