package com.elnolix.base.album.util

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * The body of MediaObserverKt.contentFlowObserver's callback flow: sends Unit once at the start and
 * again on every change under uris (descendants included), until the collector stops.
 */
fun contentObserverBlock(context: Context, uris: Array<Uri>): suspend ProducerScope<Unit>.() -> Unit = {
    val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            trySend(Unit)
        }
    }
    for (uri in uris) {
        context.contentResolver.registerContentObserver(uri, true, observer)
    }
    trySend(Unit)
    awaitClose { context.contentResolver.unregisterContentObserver(observer) }
}
