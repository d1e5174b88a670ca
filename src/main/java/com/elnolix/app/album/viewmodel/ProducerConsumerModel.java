/*
 * Buffers items in pendingItems and sends them as batches to a channel that consumer coroutines
 * read. flushPending copies and clears the list while holding the list's monitor, then sends the
 * copy after releasing it, so a suspended send never holds the lock. An empty buffer sends
 * nothing.
 */
package com.elnolix.app.album.viewmodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

public final class ProducerConsumerModel {

    /**
     * Capacity Integer.MAX_VALUE is Channel.UNLIMITED, so send does not suspend for lack of room
     * despite the SUSPEND policy.
     */
    public final Channel channel = ChannelKt.Channel(Integer.MAX_VALUE, BufferOverflow.SUSPEND, null);

    public final ArrayList pendingItems;

    public boolean running;

    /**
     * Holds the scope the consumer coroutines run on; BackupCallback replaces it on each scan
     * start.
     */
    public CoroutineScope consumerJob;

    public ProducerConsumerModel() {
        this.pendingItems = new ArrayList<>();
        new AtomicInteger(0);
        this.running = true;
    }

    // Sends all pending items to the channel as a single batch
    public static final Object flushPending(ProducerConsumerModel producerConsumerModel, kotlin.coroutines.Continuation continuation) {
        Collection collection = new ArrayList<>();
        synchronized (producerConsumerModel.pendingItems) {
            // When the list is empty, collection stays a fresh empty list and the send below is
            // skipped.
            if (!producerConsumerModel.pendingItems.isEmpty()) {
                collection = CollectionsKt.toList(producerConsumerModel.pendingItems);
                producerConsumerModel.pendingItems.clear();
            }
        }
        if (!collection.isEmpty()) {
            Object objL = producerConsumerModel.channel.send(collection, continuation);
            // Follows the coroutine calling convention by returning COROUTINE_SUSPENDED if send
            // suspended and Unit otherwise.
            return objL == CoroutineSingletons.COROUTINE_SUSPENDED ? objL : kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
}
