package com.elnolix.kernel.util;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

public final class ValueDelegate<T> {
    public final Function1<T, kotlin.Unit> onChanged;
    public T value;

    public ValueDelegate(Function1<T, kotlin.Unit> onChanged) {
        this.onChanged = onChanged;
    }

    /**
     * Returns the stored value, null until set; getValue never runs onChanged.
     */
    public final T getValue(Object obj, KProperty<?> property) {
        return this.value;
    }

    /** Stores the value, then hands it to onChanged. */
    public final void setValue(Object obj, KProperty<?> property, T value) {
        this.value = value;
        this.onChanged.invoke(value);
    }
}
