package compat;

import android.app.Notification;

/** Notification.Builder and Notification.Action.Builder calls added in API 24. */
public final class ActionImplApi24 {
    private ActionImplApi24() {}

    public static void setAllowGeneratedReplies(Notification.Action.Builder builder, boolean allow) {
        builder.setAllowGeneratedReplies(allow);
    }

    public static void setRemoteInputHistory(Notification.Builder builder, CharSequence[] text) {
        builder.setRemoteInputHistory(text);
    }
}
