/*
 * Builds, once at class load, a table indexed by Lifecycle.Event ordinal that gives switch case 1
 * for ON_RESUME, 2 for ON_PAUSE, 3 for ON_DESTROY and 0 for every other event.
 */
package com.elnolix.app.media.business;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleEventSwitchMap {
    // Maps lifecycle events to their case index in a switch.
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    public LifecycleEventSwitchMap() {
    }

    static {
        int[] mapping = new int[Lifecycle.Event.values().length];
        // Each store is guarded on its own, so a missing enum constant skips only its own entry.
        try {
            mapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[Lifecycle.Event.ON_DESTROY.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = mapping;
    }
}
