package com.elnolix.app.album.viewmodel

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.launch

internal suspend fun ProducerConsumerModel.flushPendingOnStop() {
    // One more flush, for anything still pending after the loop's last pass.
    flushPending()
}

/** Calls ProducerConsumerModel.flushPending (Java, continuation-passing) as a suspend function. */
internal suspend fun ProducerConsumerModel.flushPending() {
    suspendCoroutineUninterceptedOrReturn<Any?> { cont -> ProducerConsumerModel.flushPending(this, cont) }
}

/** Stops the consumer: the loop ends, what is still pending is flushed, then the channel closes so the collector ends. */
fun ProducerConsumerModel.stopConsumer() {
    running = false
    val scope = consumerJob ?: return
    scope.launch {
        flushPendingOnStop()
        channel.close(null)
    }
}
