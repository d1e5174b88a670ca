/*
 * Implements a Room database tracking two tables, albumitem and nfccard, and hands out one lazily
 * created DAO for each. The open helper is built the same way as for the album-only database, with
 * its own schema delegate arguments and hashes. Each DAO getter creates its instance at most once
 * per database object, guarded by locking on the database itself. clearAllTables empties both
 * tables in one transaction, then checkpoints the log and runs VACUUM.
 */
package com.elnolix.base.db.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.AlbumDao;
import dao.NfcCardDao;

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
    public static final int SCHEMA_VERSION = 0;
    /**
     * The field is volatile so that threads reading it without the lock see a DAO fully built
     * inside the synchronized block.
     */
    public volatile AlbumDao albumItemDao;
    public volatile NfcCardDao nfcCardDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Listing both tables lets invalidation observers react to changes in either one.
        InvalidationTracker tracker = new InvalidationTracker(this, shadowTables, viewTables, "albumitem", "nfccard");
        return tracker;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new SchemaDelegate(this, 2, 1), "a83aff9bc277342c7c446bcfa594fa1a", "420c0cfbdd43ad28111b71eef5ea2245");
        Context context = config.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO class maps to an empty list, so neither requires a type converter.
        HashMap converters = new HashMap();
        converters.put(AlbumDao.class, Collections.emptyList());
        converters.put(NfcCardDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public AlbumDao albumItemDao() {
        AlbumDao dao;
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // under the lock stops two racing threads from each creating an AlbumDao.
        if(this.albumItemDao != null) {
            return this.albumItemDao;
        }
        synchronized(this) {
            if(this.albumItemDao == null) {
                this.albumItemDao = new AlbumDao(this);
            }
            dao = this.albumItemDao;
        }
        return dao;
    }

    @Override
    public NfcCardDao nfcCardDao() {
        NfcCardDao nfcCardDao;
        // This uses the same pattern as albumItemDao and the same monitor, this, so the two DAOs
        // are never created at the same moment.
        if(this.nfcCardDao != null) {
            return this.nfcCardDao;
        }
        synchronized(this) {
            if(this.nfcCardDao == null) {
                this.nfcCardDao = new NfcCardDao(this);
            }
            nfcCardDao = this.nfcCardDao;
        }
        return nfcCardDao;
    }

    /** Empties both tables in one transaction, as Room's generated databases do. */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Both deletes share one transaction, so if the second fails the first is rolled back
            // as well.
            db.execSQL("DELETE FROM `albumitem`");
            db.execSQL("DELETE FROM `nfccard`");
            super.setTransactionSuccessful();
        } finally {
            // The checkpoint and VACUUM sit in finally, so they run after a failed delete too,
            // before the exception propagates.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
