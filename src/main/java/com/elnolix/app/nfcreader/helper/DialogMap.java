/*
 * A mutable Map backed by an insertion-ordered LinkedHashMap. Every method it overrides forwards
 * straight to that map, except clear(), which first dismisses any AlertDialog values. Implementing
 * KMutableMap marks it as a mutable map for Kotlin callers.
 */
package com.elnolix.app.nfcreader.helper;

import kotlin.jvm.internal.markers.KMutableMap;

import android.app.AlertDialog;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DialogMap implements Map, KMutableMap {
    public final Map map;

    public DialogMap() {
        this.map = new LinkedHashMap();
    }

    // dismisses every cached dialog before emptying the map
    @Override
    public final void clear() {
        Map map2 = this.map;
        // Dismissal follows insertion order, and values that are not AlertDialog are dropped
        // without any call.
        for (Object obj : map2.entrySet()) {
            Object value = ((Map.Entry) obj).getValue();
            if (value instanceof AlertDialog) {
                ((AlertDialog) value).dismiss();
            }
        }
        map2.clear();
    }

    @Override
    public final boolean containsKey(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return this.map.containsValue(obj);
    }

    /**
     * keySet, entrySet and values return the backing map's live views. Removing entries through
     * them, like remove(), takes entries out without dismissing their dialogs.
     */
    @Override
    public final Set entrySet() {
        return this.map.entrySet();
    }

    @Override
    public final Object get(Object obj) {
        return this.map.get(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Set keySet() {
        return this.map.keySet();
    }

    @Override
    public final Object put(Object obj, Object obj2) {
        // put replaces and returns any earlier value under the same key without dismissing it.
        return this.map.put(obj, obj2);
    }

    @Override
    public final void putAll(Map map2) {
        this.map.putAll(map2);
    }

    @Override
    public final Object remove(Object obj) {
        return this.map.remove(obj);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Collection values() {
        return this.map.values();
    }
}
