/*
 * Maps Lifecycle.Event ordinals to switch case numbers, ON_STOP to 1 and ON_START to 2; other
 * events read 0.
 */
package com.elnolix.app.filemanager.fragment;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSwitchMap {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        // Each NoSuchFieldError catch leaves a slot at 0 when the constant is absent at runtime.
        int[] iArr = new int[Lifecycle.Event.values().length];
        try {
            iArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
    }
}
