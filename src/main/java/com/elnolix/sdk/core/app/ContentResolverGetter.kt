/*
 * Returns the content resolver of AppUtils' Application, fetched again on each call.
 */
package com.elnolix.sdk.core.app

import android.content.ContentResolver
import app.support2.AppUtils

internal object ContentResolverGetter : () -> ContentResolver {
    override fun invoke(): ContentResolver {
        return AppUtils.getApplication().contentResolver
    }
}
