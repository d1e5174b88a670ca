package com.elnolix.app.album.viewmodel

internal suspend fun ProducerConsumerModel.flushPendingOnStop() {
    // One more flush, for anything still pending after the loop's last pass.
    flushPending()
}
