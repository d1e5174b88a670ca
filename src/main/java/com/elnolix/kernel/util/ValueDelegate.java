package com.elnolix.kernel.util;

import R5.l_2;

import W5.n_2;

public final class ValueDelegate {
    public final l_2 initializer;
    public Object value;

    public ValueDelegate(l_2 initializer) {
        this.initializer = initializer;
    }

    /**
     * Returns the stored value, null until set; getValue never runs the initializer.
     */
    public final Object getValue(Object obj, n_2 property) {
        return this.value;
    }
}
