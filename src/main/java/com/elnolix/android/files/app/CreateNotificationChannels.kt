/*
 * Builds one platform NotificationChannel per channel spec and hands them all to ChannelHolder
 * with the registrar's notification manager. Each spec supplies an id, a name resource and an
 * importance. Every other setting is optional and is applied only when the spec gives a value, so
 * absent fields keep the platform's channel defaults.
 */
package com.elnolix.android.files.app

import android.app.NotificationChannel
import channels.ChannelHolder
import com.elnolix.android.files.filejob.FileJobNotificationChannels
import com.elnolix.sdk.core.app.AppServiceHolder
import notification.NotificationBuilderFactory
import app.support2.AppUtils

internal fun createNotificationChannels() {

    val registrar = AppServiceHolder.channelRegistrar

    val specs = listOf(
        NotificationBuilderFactory.NOTIFICATION_CHANNEL_SPEC,
        FileJobNotificationChannels.NOTIFICATION_CHANNEL_SPEC,

    )

    ChannelHolder.createNotificationChannels(
        registrar.notificationManager,
        specs.map { spec ->
            val context = AppUtils.getApplication()
            // Name and description are resource ids, resolved against the application context when
            // the channel is built.
            val channel = NotificationChannel(spec.id, context.getString(spec.nameRes), spec.importance)
            spec.descriptionRes?.let { channel.setDescription(context.getString(it)) }
            spec.group?.let { channel.setGroup(it) }
            spec.showBadge?.let { channel.setShowBadge(it) }
            // sound is a pair: first is the sound Uri, second its audio attributes.
            spec.sound?.let { channel.setSound(it.first, it.second) }
            spec.lights?.let { channel.enableLights(it) }
            spec.lightColor?.let { channel.setLightColor(it) }
            spec.vibration?.let { channel.enableVibration(it) }
            spec.vibrationPattern?.let { channel.setVibrationPattern(it) }
            spec.bypassDnd?.let { channel.setBypassDnd(it) }
            spec.lockscreenVisibility?.let { channel.setLockscreenVisibility(it) }
            spec.allowBubbles?.let { channel.setAllowBubbles(it) }
            channel
        }
    )
}
