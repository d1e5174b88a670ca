package com.elnolix.base.apm;

/**
 * Holds the current [ApmListener]. Defaults to [NoOpApmListener].
 */
public abstract class ApmHolder {

    /**
     * Reassignment replaces the listener for every reader. The field is not volatile, so other
     * threads may not see a change at once.
     */
    public static ApmListener listener = NoOpApmListener.INSTANCE;
}
