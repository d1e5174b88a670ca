/*
 * Sends every channel element to ConsumedEventCollector.INSTANCE. consumeAsFlow lets the channel
 * be collected only once.
 */
package com.elnolix.app.album.viewmodel

import kotlinx.coroutines.flow.consumeAsFlow

internal suspend fun ProducerConsumerModel.collectConsumedEvents() {
    channel.consumeAsFlow().collect(ConsumedEventCollector.INSTANCE)
}
