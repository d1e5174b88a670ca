package com.elnolix.base.db.database;

import android.content.Context;

import androidx.room.A_2;
import androidx.room.o_2;

import c0.c_2;
import c0.e_2;

import app.database.DispatchHolder;
import app.database.MediaConnection;

import app.database2.SchemaDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppEncryptDatabase_Impl extends AppEncryptDatabase {
    /**
     * Unrelated to the arguments passed to SchemaDelegate.
     */
    public static final int SCHEMA_VERSION = 0;
    public volatile DispatchHolder albumItemDao;
    public volatile MediaConnection nfcCardDao;

    @Override
    public o_2 d() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Both albumitem and nfccard are tracked for invalidation.
        o_2 tracker = new o_2(this, shadowTables, viewTables, "albumitem", "nfccard");
        return tracker;
    }

    @Override
    public e_2 e(androidx.room.e_2 config) {
        // The two strings are identity hashes and must stay in step with the delegate's schema.
        A_2 openHelper = new A_2(config, new SchemaDelegate(this, 2, 1), "a83aff9bc277342c7c446bcfa594fa1a", "420c0cfbdd43ad28111b71eef5ea2245");
        Context context = config.a;
        L5.a_2.k(context, "context");
        c_2 configuration = new c_2(context, config.b, openHelper);
        return config.c.a(configuration);
    }

    @Override
    public List f(LinkedHashMap specs) {
        return new ArrayList();
    }

    @Override
    public Set h() {
        return new HashSet();
    }

    @Override
    public Map i() {
        // Each DAO class is registered with no required type converters.
        HashMap converters = new HashMap();
        converters.put(DispatchHolder.class, Collections.emptyList());
        converters.put(MediaConnection.class, Collections.emptyList());
        return converters;
    }

    @Override
    public DispatchHolder albumItemDao() {
        DispatchHolder dao;
        // Double-checked locking. The volatile field lets the fast path skip the lock, and the
        // check inside synchronized keeps two threads from creating two DAOs.
        if(this.albumItemDao != null) {
            return this.albumItemDao;
        }
        synchronized(this) {
            if(this.albumItemDao == null) {
                this.albumItemDao = new DispatchHolder(this);
            }
            dao = this.albumItemDao;
        }
        return dao;
    }

    @Override
    public MediaConnection nfcCardDao() {
        MediaConnection nfcCardDao;
        // Same pattern as albumItemDao. Both getters lock on this database instance.
        if(this.nfcCardDao != null) {
            return this.nfcCardDao;
        }
        synchronized(this) {
            if(this.nfcCardDao == null) {
                this.nfcCardDao = new MediaConnection(this);
            }
            nfcCardDao = this.nfcCardDao;
        }
        return nfcCardDao;
    }
}
