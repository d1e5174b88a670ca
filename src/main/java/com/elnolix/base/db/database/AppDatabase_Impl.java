/*
 * Implements a Room database with one tracked table, albumitem. It builds the open helper from the
 * supplied configuration with a schema delegate and two identity hashes, and declares no
 * auto-migrations, auto-migration specs or type converters. clearAllTables deletes every row in
 * the table, then checkpoints the log and compacts the file.
 */
package com.elnolix.base.db.database;

import android.content.Context;

import androidx.room.RoomOpenHelper;
import androidx.room.InvalidationTracker;

import app.database2.SchemaDelegate;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap shadowTables = new HashMap(0);
        HashMap viewTables = new HashMap(0);
        // Observers of queries on albumitem are told when it changes; there are no shadow or view
        // tables.
        InvalidationTracker tracker = new InvalidationTracker(this, shadowTables, viewTables, "albumitem");
        return tracker;
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(androidx.room.DatabaseConfiguration config) {
        // RoomOpenHelper compares the identity hashes with the one recorded in the database file
        // to detect a schema mismatch.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new SchemaDelegate(this, 1, 0), "a30672a2d0d88d2e3eb0028f5af50633", "e5fd2d7b9e2d3b5d1cf30ded34d5df21");
        Context context = config.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // Both flags are false: the file is not placed in the no-backup directory, and data loss
        // is not allowed on recovery.
        SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        // The helper factory carried in the configuration decides which concrete open helper is
        // built.
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public List getAutoMigrations(Map specs) {
        return new ArrayList();
    }

    @Override
    public Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public Map getRequiredTypeConverters() {
        return new HashMap();
    }

    /** Empties the album table in one transaction, as Room's generated databases do. */
    @Override
    public void clearAllTables() {
        // Clearing is blocking I/O, so calling it on the main thread throws.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `albumitem`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when the DELETE throws, and without
            // setTransactionSuccessful the delete is rolled back.
            super.endTransaction();
            // The full WAL checkpoint moves logged changes into the main file. VACUUM runs only
            // outside an enclosing transaction, because SQLite rejects VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }
}
