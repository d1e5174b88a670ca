/*
 * Loads the native library named hiddenapi; nothing else happens here.
 */
package com.elnolix.android.files.app

internal fun disableHiddenApiChecks() {
    System.loadLibrary("hiddenapi")
}
