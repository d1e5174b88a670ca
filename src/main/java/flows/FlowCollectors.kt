package flows

import kotlinx.coroutines.flow.Flow

/** Collects a flow, handing each value to [action] in turn (suspends while the flow runs). */
object FlowCollectors {
    suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) {
        flow.collect { action(it) }
    }
}
