package com.elnolix.base.apm;

/**
 * APM listener interface.
 */
public interface ApmListener {
}
