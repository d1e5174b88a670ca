package com.elnolix.app.album.viewmodel;

import events.ConsumedPhotosEvent;

import java.util.List;

/**
 * Stateless singleton. Each emitted batch is printed by size and posted as a ConsumedPhotosEvent.
 */
public final class ConsumedEventCollector implements kotlinx.coroutines.flow.f_2 {
    public static final ConsumedEventCollector INSTANCE = new ConsumedEventCollector();

    @Override // kotlinx.coroutines.flow.f_2
    public final Object emit(Object obj, kotlin.coroutines.d_2 continuation) {
        // Throws ClassCastException if the emitted value is not a List.
        List list = (List) obj;
        System.out.println((Object) ("消费事件: " + list.size()));
        k8.d_2.b().e(new ConsumedPhotosEvent(list));
        return I5.g_2.a;
    }
}
