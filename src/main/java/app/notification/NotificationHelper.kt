/*
 * Posts and cancels app notifications under an id chosen by the caller. show fills a compat
 * NotificationBuilder from the factory with title, text, auto-cancel and a tap intent that
 * relaunches the app. It then copies the builder's fields onto a platform builder from
 * NotificationImplApi26, turns each action into a platform action through the Api20–Api31 helpers,
 * and stores invisible actions in the car extensions bundle. Finally it builds and posts the
 * notification. cancel2 removes a notification by that same id, so callers must reuse the id they
 * gave to show.
 */
package app.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.graphics.drawable.IconCompat
import errors.ErrorHelper
import factory.NotificationBuilderFactory
import compat.NotificationAction
import compat.NotificationBuilder
import compat.NotificationImplApi20
import compat.NotificationImplApi21
import compat.NotificationImplApi26
import compat.NotificationImplApi29
import compat.ActionImplApi23
import compat.ActionImplApi24
import compat.ActionImplApi28
import compat.ActionImplApi31
import graphics.IconHelper

object NotificationHelper {

    @JvmStatic
    fun cancel2(context: Context,id:Int) {
        //取消通知
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(
            id
        )
    }

    @JvmStatic
    fun show(context: Context, iAmNotificationContent: String?, title: String, id:Int) {
        // Null or empty content posts nothing, so any notification already shown under this id
        // stays as it is.
        if (TextUtils.isEmpty(iAmNotificationContent)) return


        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val launchIntent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        // The safe call leaves the flags unset when the package has no launch intent; SINGLE_TOP
        // keeps a tap from stacking a second copy of an activity that is already on top.
        launchIntent?.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP

        val notificationIntent = launchIntent

        // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent and
        // replaces its extras, and FLAG_IMMUTABLE stops the system from filling in the intent.
        val intent = PendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        //兼容处理，设置兼容通知类
        val mBuilder: NotificationBuilder = NotificationBuilderFactory.create(context)

        // A blank title leaves contentTitle untouched.
        if (!TextUtils.isEmpty(title)) {
            mBuilder.contentTitle = NotificationBuilder.limitLength(title)
        }

        mBuilder.contentText = NotificationBuilder.limitLength(iAmNotificationContent)
        //自动取消
        mBuilder.setFlag(16, true)
        mBuilder.contentIntent = intent

        ArrayList<Bundle>()
        val bundle = Bundle()
        //1.构建平台对应的Notification.Builder
        val builderContext = mBuilder.context
        // The channel id is read once and used twice: to create the platform builder and to decide
        // the alert override near the end.
        val channelId = mBuilder.channelId
        // 创建通知构建器
        val builder = NotificationImplApi26.createBuilder(builderContext, channelId)
        //2.设置通知属性
        val baseNotification = mBuilder.notification
        // Base notification fields are mapped one to one, and flag bits are tested separately: for
        // example, flags 0x12 gives ongoing (bit 2) and auto-cancel (bit 0x10) but not
        // only-alert-once (bit 8).
        builder.setWhen(baseNotification.`when`).setSmallIcon(baseNotification.icon, baseNotification.iconLevel)
            .setContent(baseNotification.contentView)
            .setTicker(baseNotification.tickerText, null).setVibrate(baseNotification.vibrate)
            .setLights(baseNotification.ledARGB, baseNotification.ledOnMS, baseNotification.ledOffMS)
            .setOngoing((baseNotification.flags and 2) != 0).setOnlyAlertOnce((baseNotification.flags and 8) != 0)
            .setAutoCancel((0x10 and baseNotification.flags) != 0).setDefaults(baseNotification.defaults)
            .setContentTitle(mBuilder.contentTitle)
            .setContentText(mBuilder.contentText).setContentInfo(mBuilder.contentInfo)
            .setContentIntent(mBuilder.contentIntent).setDeleteIntent(baseNotification.deleteIntent)
            .setFullScreenIntent(null, (baseNotification.flags and 0x80) != 0).setNumber(0)
            .setProgress(mBuilder.progressMax, mBuilder.progress, mBuilder.progressIndeterminate)
        ActionImplApi23.setLargeIcon(builder, null)
        builder.setSubText(mBuilder.subText).setUsesChronometer(false).setPriority(mBuilder.priority)
        // For each action: resolve an icon if needed, copy its extras, mirror the support-library
        // keys next to the matching builder setters, then build the action and add it.
        for (action: NotificationAction in mBuilder.actions) {
            if (action.icon == null) {
                val iconRes = action.iconRes
                // An iconRes of 0 counts as no icon, so the action is built with a null Icon.
                if (iconRes != 0) {
                    // The resource icon is stored back on the action, so a later pass over the
                    // same action finds it already set.
                    action.icon = IconCompat.createWithResource(null, "", iconRes)
                }
            }
            val icon = action.icon
            val actionBuilder = ActionImplApi23.createActionBuilder(
                if (icon != null) IconHelper.toIcon(icon, null) else null,
                action.title,
                action.actionIntent
            )
            val sourceExtras = action.extras
            // Copying the extras keeps the keys added below out of the action's own bundle.
            val actionExtras = if (sourceExtras != null) Bundle(sourceExtras) else Bundle()
            val allowGeneratedReplies = action.allowGeneratedReplies
            actionExtras.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdkInt = Build.VERSION.SDK_INT
            ActionImplApi24.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies)
            actionExtras.putInt("android.support.action.semanticAction", 0)
            ActionImplApi28.setSemanticAction(actionBuilder, 0)
            NotificationImplApi29.setContextual(actionBuilder, false)
            // Only the authentication setter is guarded here; the other per-version helpers are
            // called without an SDK check in this code.
            if (sdkInt >= 31) {
                ActionImplApi31.setAuthenticationRequired(actionBuilder, false)
            }
            actionExtras.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            NotificationImplApi20.addExtras(actionBuilder, actionExtras)
            NotificationImplApi20.addAction(builder, NotificationImplApi20.build(actionBuilder))
        }
        val extras = mBuilder.extras
        if (extras != null) {
            bundle.putAll(extras)
        }
        builder.setShowWhen(mBuilder.showWhen)
        NotificationImplApi20.setLocalOnly(builder, false)
        NotificationImplApi20.setGroup(builder, null)
        NotificationImplApi20.setSortKey(builder, null)
        NotificationImplApi20.setGroupSummary(builder, false)
        NotificationImplApi21.setCategory(builder, mBuilder.category)
        NotificationImplApi21.setColor(builder, mBuilder.color)
        NotificationImplApi21.setVisibility(builder, 0)
        NotificationImplApi21.setPublicVersion(builder, null)
        NotificationImplApi21.setSound(builder, baseNotification.sound, baseNotification.audioAttributes)
        val people = mBuilder.people
        if (people != null && !people.isEmpty()) {
            for (person: String in people) {
                NotificationImplApi21.addPerson(builder, person)
            }
        }
        //隐藏操作写入车载扩展
        val invisibleActions = mBuilder.invisibleActions
        // Invisible actions are flattened into a bundle keyed by list index: three actions give
        // keys "0", "1" and "2". Each entry holds the icon id, title, intent, extras, UI flag and
        // semantic action 0.
        if (invisibleActions.size > 0) {
            if (mBuilder.extras == null) {
                mBuilder.extras = Bundle()
            }
            var carExtensions = mBuilder.extras.getBundle("android.car.EXTENSIONS")
            if (carExtensions == null) {
                carExtensions = Bundle()
            }
            // The copy is taken before invisible_actions is added, and both bundles then receive
            // the same actionsBundle.
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action: NotificationAction = invisibleActions[index]
                val actionBundle = Bundle()
                if (action.icon == null) {
                    val iconRes = action.iconRes
                    if (iconRes != 0) {
                        action.icon = IconCompat.createWithResource(null, "", iconRes)
                    }
                }
                val icon = action.icon
                // An action with no icon is written with icon id 0.
                val iconId = if (icon != null) icon.resId else 0
                actionBundle.putInt("icon", iconId)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val sourceExtras = action.extras
                val actionExtras = if (sourceExtras != null) Bundle(sourceExtras) else Bundle()
                actionExtras.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", actionExtras)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (mBuilder.extras == null) {
                mBuilder.extras = Bundle()
            }
            // This write-back is needed when carExtensions was newly created, because extras held
            // no reference to it until now.
            mBuilder.extras.putBundle("android.car.EXTENSIONS", carExtensions)
            bundle.putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // setExtras runs after the car extensions write so that they reach the built notification.
        builder.setExtras(mBuilder.extras)
        ActionImplApi24.setRemoteInputHistory(builder, null)
        NotificationImplApi26.setBadgeIconType(builder, 0)
        NotificationImplApi26.setSettingsText(builder, null)
        NotificationImplApi26.setShortcutId(builder, null)
        NotificationImplApi26.setTimeoutAfter(builder, 0L)
        NotificationImplApi26.setGroupAlertBehavior(builder, 0)
        //有渠道时由渠道决定提示方式
        if (!TextUtils.isEmpty(channelId)) {
            // This clearing runs after the earlier setSound, setDefaults, setLights and setVibrate
            // calls, so it overrides them.
            builder.setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
        }
        //人员列表非空时中止
        val iterator = mBuilder.persons.iterator()
        // Any entry in persons ends show before build, so nothing is posted.
        if (iterator.hasNext()) {
            ErrorHelper.raise(iterator.next())
            throw NullPointerException()
        }
        NotificationImplApi29.setAllowSystemGeneratedContextualActions(
            builder,
            mBuilder.allowSystemGeneratedContextualActions
        )
        NotificationImplApi29.setBubbleMetadata(builder, null)
        // The built notification replaces any earlier one posted under the same id.
        val notification = builder.build()
        mNotificationManager.notify(id, notification)
    }
}
