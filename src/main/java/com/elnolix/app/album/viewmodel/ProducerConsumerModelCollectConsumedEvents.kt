package com.elnolix.app.album.viewmodel

import app.router.AppContextHolder

internal suspend fun ProducerConsumerModel.collectConsumedEvents() {
    // Suspends until the flow ends, handing each item to ConsumedEventCollector.
    AppContextHolder.toFlow(channel).collect(ConsumedEventCollector)
}
