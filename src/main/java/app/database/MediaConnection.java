/*
 * Holds six loosely typed fields whose meaning depends on which constructor built the object. The
 * Drawable.Callback form sets up two maps, a ".ttf" extension and the AssetManager of the hosting
 * view. The RoomDatabase form fills the fields with an nfccard insert adapter and four
 * NfcCardStatement instances. The broadcast form keeps a Context, Intent and PendingResult.
 * disconnect casts pendingResult and fontExtension, so fontExtension must be assigned before
 * disconnect is called.
 */
package app.database;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.v4.media.b_2;
import android.support.v4.media.e_2;
import android.support.v4.media.n_2;
import android.util.Log;
import android.view.View;

import androidx.room.RoomDatabase;

import java.util.HashMap;

import animation.Pair2;
import logging.LottieLog;
import messaging.MessengerHolder;

/** Shared holder: its fields mean different things depending on the constructor used. */
public final class MediaConnection {
    public final Object helper;

    public final Object context;

    public final Object assets;

    public Object pendingResult;

    public Object cache;

    public Object fontExtension;

    /**
     * If the callback is not a View, a warning is logged and assets stays null. pendingResult
     * starts as null.
     */
    public MediaConnection(Drawable.Callback callback) {
        this.helper = new Pair2();
        this.cache = new HashMap<>();
        this.context = new HashMap<>();
        this.fontExtension = ".ttf";
        this.pendingResult = null;
        if (!(callback instanceof View)) {
            LottieLog.warn("LottieDrawable must be inside of a view for images to work.");
            this.assets = null;
            return;
        }
        this.assets = ((View) callback).getContext().getAssets();
    }

    /**
     * Each statement receives this object as its owner. The kinds are: 0 deletes every card, 1
     * deletes by card_id, 2 renames and 3 replaces secret_key. cache holds the nfccard insert
     * adapter.
     */
    public MediaConnection(RoomDatabase roomDatabase) {
        this.helper = roomDatabase;
        this.cache = new InsertAdapter(this, roomDatabase, 1);
        this.context = new NfcCardStatement(this, roomDatabase, 0);
        this.assets = new NfcCardStatement(this, roomDatabase, 1);
        this.pendingResult = new NfcCardStatement(this, roomDatabase, 2);
        this.fontExtension = new NfcCardStatement(this, roomDatabase, 3);
    }

    public MediaConnection(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.helper = new b_2(this);
        this.context = context;
        this.assets = intent;
        this.pendingResult = pendingResult;
    }

    /** Unregisters the client messenger, disconnects the browser and finishes the pending broadcast. */
    public final void disconnect() {
        e_2 browser = ((n_2) this.fontExtension).a;
        MessengerHolder messengerHolder = browser.f;
        // The unregister message is sent only when both the holder and the client messenger exist.
        // Otherwise the code goes straight to disconnecting.
        if (messengerHolder != null) {
            Messenger messenger = browser.g;
            if (messenger != null) {
                // A RemoteException is only logged, so the disconnect and finish below still run.
                try {
                    Message obtain = Message.obtain();
                    obtain.what = 7;
                    obtain.arg1 = 1;
                    obtain.setData(null);
                    obtain.replyTo = messenger;
                    ((Messenger) messengerHolder.recycledToken).send(obtain);
                } catch (RemoteException unused) {
                    Log.i("MediaBrowserCompat", "Remote error unregistering client messenger.");
                }
            }
        }
        // finish runs last. Android accepts only one finish per PendingResult, so disconnect
        // should be called once.
        browser.b.disconnect();
        ((BroadcastReceiver.PendingResult) this.pendingResult).finish();
    }
}
