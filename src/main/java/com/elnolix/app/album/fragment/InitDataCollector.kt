/*
 * Watches the backup view model's pendingMedias LiveData as a flow and hands each settled value to
 * a single InitDataMediaCollector built for the fragment.
 */
package com.elnolix.app.album.fragment

import flows.FlowCollectors
import androidx.lifecycle.asFlow
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce

class InitDataCollector(
    private val fragment: AlbumMediaListFragment
) {

    @OptIn(FlowPreview::class)
    suspend fun collectMedia() {

        // debounce drops any value that is followed by another within 1500 ms, so a burst of
        // updates triggers one refresh.
        val pendingFlow =
            (
                (
                    fragment.getBackupPhotosViewModel().pendingMedias
                ).asFlow()).debounce(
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
