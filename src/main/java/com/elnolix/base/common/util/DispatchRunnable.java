/*
 * Runs one action on a stored target, chosen by the kind code given at construction, so a single
 * Runnable class serves several unrelated jobs. Kind 0 zeroes a MultiClickHandler's click count,
 * kind 1 calls a() on its target and kind 2 removes the iterator's current element. Kind 3 passes
 * a callback to a shell object when that object's b field is at least 1. Any other kind notifies
 * and empties a record's ServiceConnection set, then unregisters the record from a shared map.
 */
package com.elnolix.base.common.util;

import N4.C_2;

import android.content.ServiceConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import r8.k_2;
import r8.l_2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // The target's runtime type must match the kind, or the cast throws ClassCastException.
        switch(kind) {
            case 0:
                ((MultiClickHandler) target).clickCount = 0;
                return;
            case 1:
                ((N4.a_2) target).a();
                return;
            case 2:
                ((Iterator) target).remove();
                return;
            case 3: {
                M4.b_2 callback = (M4.b_2) target;
                // reading the field makes sure its class is initialized
                String value = O4.a_2.a;
                try {
                    com.topjohnwu.superuser.internal.a_2 shell = M4.c_2.a();
                    if (shell.b >= 1) {
                        shell.b(callback);
                    }
                } catch (IOException e) {
                    // An IOException raised in this block is reported with the tag LIBSU and
                    // swallowed, so the runnable still returns normally.
                    C_2.a("LIBSU", e);
                }
                return;
            }
            default: {
                k_2 record = (k_2) target;
                HashSet connections = record.a;
                for (ServiceConnection connection : (HashSet<ServiceConnection>) connections) {
                    connection.onServiceDisconnected(record.b);
                }
                // Clearing only after notifying means each connection hears the disconnect once,
                // and a second run finds an empty set and notifies no one.
                connections.clear();
                Map registry = l_2.a;
                // Keys are collected first and removed afterwards, because removing from the map
                // inside the entrySet loop can throw ConcurrentModificationException.
                ArrayList list = new ArrayList<>();
                // drop every registry entry that points at this record
                for (Map.Entry entry : (Set<Map.Entry>) registry.entrySet()) {
                    // The record is compared by identity, so only entries holding this exact
                    // object are removed, and every key mapped to it goes, not just the first.
                    if (entry.getValue() == record) {
                        list.add((String) entry.getKey());
                    }
                }
                for (String key : (ArrayList<String>) list) {
                    registry.remove(key);
                }
                return;
            }
        }
    }
}
