/*
 * Flushes pending work every second while running is true. A flush still follows any delay already
 * in progress.
 */
package com.elnolix.app.album.viewmodel

import kotlinx.coroutines.delay

internal suspend fun ProducerConsumerModel.startConsumerLoop() {
    while (running) {
        delay(1000)
        flushPending()
    }
}
