/*
 * Static, non-inlined wrapper that registers a receiver with a permission, handler and flags,
 * passing every argument to the platform unchanged, whereas ReceiverCompat rewrites the flags
 * first.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.annotation.DoNotInline;
import androidx.annotation.Nullable;

public abstract class ReceiverRegistrar {
    @DoNotInline
    public static Intent registerReceiver(
            Context context,
            @Nullable BroadcastReceiver receiver,
            IntentFilter filter,
            String broadcastPermission,
            Handler scheduler,
            int flags) {
        // With a null receiver, the platform call registers nothing and only returns the current
        // sticky intent that matches the filter.
        return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
    }
}
