/*
 * Returns the PackageManager of AppUtils' Application, read again on every call.
 */
package com.elnolix.sdk.core.app

import android.content.pm.PackageManager
import app.support2.AppUtils

internal object PackageManagerGetter : () -> PackageManager {
    override fun invoke(): PackageManager {
        return AppUtils.getApplication().packageManager
    }
}
