package com.elnolix.base.apm;

/**
 * APM listener interface.
 */
public interface ApmListener {
    /** Reports an event, such as a click, under its key with its parameters. */
    void report(String eventKey, android.os.Bundle params);
}
