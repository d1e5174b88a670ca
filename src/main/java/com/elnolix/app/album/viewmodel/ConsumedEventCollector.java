/*
 * Receives each batch of photos emitted from the flow, prints its size to standard output and
 * posts it as a ConsumedPhotosEvent on the default EventBus. It is a stateless singleton that
 * never suspends and always returns Unit, and any value that is not a List fails the cast.
 */
package com.elnolix.app.album.viewmodel;

import events.ConsumedPhotosEvent;

import java.util.List;

public final class ConsumedEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public static final ConsumedEventCollector INSTANCE = new ConsumedEventCollector();

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        List list = (List) obj;
        System.out.println((Object) ("消费事件: " + list.size()));
        org.greenrobot.eventbus.EventBus.getDefault().post(new ConsumedPhotosEvent(list));
        return kotlin.Unit.INSTANCE;
    }
}
