package factory;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import compat.NotificationBuilder;

/** Makes the NotificationBuilder for the app's backup notifications, on a channel named after the app. */
public final class NotificationBuilderFactory {
    public static final String CHANNEL_ID = "backup_notification";

    private NotificationBuilderFactory() {}

    /** Creates the channel when it is missing and returns a builder with the app icon as small icon. */
    public static NotificationBuilder create(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationBuilder builder = new NotificationBuilder(context, CHANNEL_ID);
        builder.notification.icon = context.getApplicationInfo().icon;
        return builder;
    }
}
