/*
 * Wraps AppUtils' Application in a new NotificationManagerCompat on each call.
 */
package com.elnolix.sdk.core.app

import androidx.core.app.NotificationManagerCompat
import app.support2.AppUtils

internal object NotificationManagerGetter : () -> NotificationManagerCompat {
    override fun invoke(): NotificationManagerCompat {
        return NotificationManagerCompat.from(AppUtils.getApplication())
    }
}
