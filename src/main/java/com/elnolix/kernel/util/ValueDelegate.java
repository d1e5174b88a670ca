package com.elnolix.kernel.util;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.KProperty;

public final class ValueDelegate {
    public final Function1 initializer;
    public Object value;

    public ValueDelegate(Function1 initializer) {
        this.initializer = initializer;
    }

    /**
     * Returns the stored value, null until set; getValue never runs the initializer.
     */
    public final Object getValue(Object obj, KProperty property) {
        return this.value;
    }
}
