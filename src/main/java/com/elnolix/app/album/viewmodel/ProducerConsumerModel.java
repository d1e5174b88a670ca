package com.elnolix.app.album.viewmodel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.o_2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ProducerConsumerModel {

    public final kotlinx.coroutines.channels.b_2 channel = L5.a_2.a(Integer.MAX_VALUE, null, 6);

    public final ArrayList pendingItems;

    public boolean running;

    public kotlinx.coroutines.internal.e_2 consumerJob;

    public ProducerConsumerModel() {
        this.pendingItems = new ArrayList<>();
        new AtomicInteger(0);
        this.running = true;
    }

    // Sends all pending items to the channel as a single batch
    public static final Object flushPending(ProducerConsumerModel producerConsumerModel, kotlin.coroutines.d_2 continuation) {
        Collection collection = new ArrayList<>();
        synchronized (producerConsumerModel.pendingItems) {
            if (!producerConsumerModel.pendingItems.isEmpty()) {
                // The copy and the clear happen under one lock, so an item added under that lock
                // is neither dropped nor sent twice.
                collection = o_2.o1(producerConsumerModel.pendingItems);
                producerConsumerModel.pendingItems.clear();
            }
        }
        // An empty pending list sends nothing, so the channel never gets an empty batch.
        if (!collection.isEmpty()) {
            Object objL = producerConsumerModel.channel.l(collection, continuation);
            // Returns the suspension marker if the send suspends, so the caller resumes once the
            // batch is accepted.
            return objL == CoroutineSingletons.COROUTINE_SUSPENDED ? objL : I5.g_2.a;
        }
        return I5.g_2.a;
    }
}
