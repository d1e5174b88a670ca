/*
 * Shared singleton ApmListener whose report ignores every event key and bundle passed in.
 */
package com.elnolix.base.apm;

/**
 * No-op listener used by default.
 */
public final class NoOpApmListener implements ApmListener {

    public static final NoOpApmListener INSTANCE = new NoOpApmListener();

    @Override
    public void report(String eventKey, android.os.Bundle params) {
    }
}
