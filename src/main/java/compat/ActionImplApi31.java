package compat;

import android.app.Notification;

/** Notification.Action.Builder call added in API 31. */
public final class ActionImplApi31 {
    private ActionImplApi31() {}

    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
