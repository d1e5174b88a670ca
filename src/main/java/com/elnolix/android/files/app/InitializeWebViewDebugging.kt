/*
 * Performs no work; calling it has no effect.
 */
package com.elnolix.android.files.app

internal fun initializeWebViewDebugging() {
}
