/*
 * Returns Build.MODEL, the device model string, on every call.
 */
package com.elnolix.app.album.util

import android.os.Build

object DeviceModelProvider : () -> String {
    override fun invoke(): String {
        return Build.MODEL
    }
}
