/*
 * Static, non-inlined wrappers for registering a broadcast receiver and for starting a foreground
 * service. When the caller's flags include notExportedFlag and no broadcast permission is given,
 * the receiver is registered under a permission named from the package, which the app must hold or
 * a RuntimeException is thrown. In every other case the call passes through with only bit 1 of the
 * flags kept.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

import androidx.core.content.ContextCompat;

public abstract class ReceiverCompat {
    @DoNotInline
    public static Intent registerReceiver(
            Context context,
            @Nullable BroadcastReceiver receiver,
            IntentFilter filter,
            String broadcastPermission,
            Handler scheduler,
            int flags) {
        int notExportedFlag = 4;
        // Example: flags 4 with a null permission takes the permission path, while flags 5 with a
        // non-null permission goes to the else branch and passes 5 & 1 = 1.
        if ((flags & notExportedFlag) != 0 && broadcastPermission == null) {
            String permission =
                    context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // When the permission is granted, it becomes the required broadcast permission and the
            // four-argument call is used, so no flags reach the platform on this path.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException(
                        String.join("", "Permission ", permission,
                                " is required by your application to receive broadcasts, please add it to your manifest"));
            } else {
                return context.registerReceiver(receiver, filter, permission, scheduler);
            }
        } else {
            // Only bit 1 survives the mask, so notExportedFlag and every other bit are cleared
            // before the platform call.
            return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags & 1);
        }
    }

    @DoNotInline
    public static ComponentName startForegroundService(Context context, Intent service) {
        return context.startForegroundService(service);
    }
}
