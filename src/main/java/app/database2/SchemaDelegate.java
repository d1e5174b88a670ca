/*
 * Supplies Room's open helper with the SQL and schema checks for one of two table layouts, picked
 * by the variant number given at construction. Table creation, dropping and validation each branch
 * on that same variant, so all three must be edited together whenever a column or table changes.
 * createAllTables also writes the identity hash row into room_master_table. onValidateSchema
 * compares the live tables, read back from SQLite, against expected descriptions built in code.
 * onOpen forwards the opened connection to the owning database object.
 */
package app.database2;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.elnolix.base.db.database.AppEncryptDatabase;

import java.util.HashMap;
import java.util.HashSet;


public final class SchemaDelegate extends RoomOpenHelper.Delegate {

    // 0: album table only; any other value: album and NFC card tables
    public final int variant;
    /**
     * Owning Room database, used only by onOpen to pass on the opened connection.
     */
    public final RoomDatabase database;

    /**
     * version goes to the base delegate, and subVersion becomes variant without a range check, so
     * any non-zero value such as 2 or -1 selects the album plus NFC card layout.
     */
    public SchemaDelegate(RoomDatabase db, int version, int subVersion) {
        super(version);
        this.variant = subVersion;
        this.database = db;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a file that already has the tables
        // without failing.
        switch (variant) {
            case 0:
                db.execSQL("CREATE TABLE IF NOT EXISTS `albumitem` (`id` INTEGER NOT NULL, `relativePath` TEXT NOT NULL, `label` TEXT NOT NULL, `uri` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `pathToThumbnail` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `count` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed row key keeps a single hash row, so running this
                // again replaces the row instead of adding a second one; each branch writes its
                // own hash for its own table set.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a30672a2d0d88d2e3eb0028f5af50633')");
                break;
            default:
                db.execSQL("CREATE TABLE IF NOT EXISTS `albumitem` (`id` INTEGER NOT NULL, `relativePath` TEXT NOT NULL, `label` TEXT NOT NULL, `uri` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `pathToThumbnail` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `count` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // These DEFAULT clauses must stay in step with the default strings given in
                // onValidateSchema, because validation compares the defaults as SQLite reports
                // them.
                db.execSQL("CREATE TABLE IF NOT EXISTS `nfccard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` TEXT NOT NULL DEFAULT '', `create_time` INTEGER NOT NULL DEFAULT 0, `card_name` TEXT NOT NULL DEFAULT '', `secret_key` BLOB NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a83aff9bc277342c7c446bcfa594fa1a')");
                break;
        }
    }

    /** Drops the tables createAllTables made, for a destructive migration. */
    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `albumitem`");
        // In variant 0 an existing nfccard table is left in place.
        if (variant != 0) {
            db.execSQL("DROP TABLE IF EXISTS `nfccard`");
        }
    }

    /**
     * Nothing beyond table creation is needed when a database is first created.
     */
    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    /** Hands the opened database to the Room database so its invalidation tracker starts. */
    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The two types are tried in order; a database of neither type is skipped without error,
        // so no connection is handed on.
        if (database instanceof AppEncryptDatabase) {
            ((AppEncryptDatabase) database).onDatabaseOpened(db);
        } else if (database instanceof com.elnolix.base.db.database.AppDatabase) {
            ((com.elnolix.base.db.database.AppDatabase) database).onDatabaseOpened(db);
        }
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each expected table is built in code and compared with TableInfo.read, which reads the
        // actual columns, foreign keys and indices from the open file.
        switch (variant) {
            case 0: {
                HashMap map = new HashMap(9);
                // Column arguments are name, affinity, not-null flag, primary key position (1 for
                // id, 0 for the rest) and default text, where null means there is no DEFAULT
                // clause.
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("relativePath", new TableInfo.Column("relativePath", "TEXT", true, 0, null, 1));
                map.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                map.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                map.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                map.put("pathToThumbnail", new TableInfo.Column("pathToThumbnail", "TEXT", true, 0, null, 1));
                map.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                map.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                map.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                // Empty sets mean the table must have no foreign keys and no indices; adding an
                // index to the table without adding it here makes validation fail.
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("albumitem", map, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "albumitem");
                // For example, if the file's albumitem lacks the selected column, the two infos
                // differ and the result carries both descriptions, so the mismatch can be seen.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "albumitem(com.elnolix.base.bean.Album).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            default: {
                HashMap map = new HashMap(9);
                map.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map.put("relativePath", new TableInfo.Column("relativePath", "TEXT", true, 0, null, 1));
                map.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                map.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, 1));
                map.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                map.put("pathToThumbnail", new TableInfo.Column("pathToThumbnail", "TEXT", true, 0, null, 1));
                map.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                map.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                map.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("albumitem", map, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "albumitem");
                // Returning here means nfccard is never checked while albumitem already fails.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "albumitem(com.elnolix.base.bean.Album).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap map2 = new HashMap(5);
                map2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                // Defaults are written as SQL literals, quotes included, to match the text SQLite
                // keeps for DEFAULT ''.
                map2.put("card_id", new TableInfo.Column("card_id", "TEXT", true, 0, "''", 1));
                map2.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, "0", 1));
                map2.put("card_name", new TableInfo.Column("card_name", "TEXT", true, 0, "''", 1));
                map2.put("secret_key", new TableInfo.Column("secret_key", "BLOB", true, 0, null, 1));
                HashSet fks2 = new HashSet(0);
                HashSet indices2 = new HashSet(0);
                TableInfo expected2 = new TableInfo("nfccard", map2, fks2, indices2);
                TableInfo found2 = TableInfo.read(db, "nfccard");
                if (!expected2.equals(found2)) {
                    return new RoomOpenHelper.ValidationResult(false, "nfccard(com.elnolix.base.bean.NfcCardBean).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                // Reached only when both tables match, so the result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }
}
