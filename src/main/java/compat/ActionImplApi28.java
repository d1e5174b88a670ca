package compat;

import android.app.Notification;

/** Notification.Action.Builder call added in API 28. */
public final class ActionImplApi28 {
    private ActionImplApi28() {}

    public static void setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        builder.setSemanticAction(semanticAction);
    }
}
