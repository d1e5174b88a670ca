package app.database2;

import androidx.room.x_2;
import androidx.room.y_2;
import androidx.room.z_2;

import java.util.HashMap;
import java.util.HashSet;

import schema.TableColumn;
import schema.TableInfo;
import sqlite.SqlDatabase;

/**
 * Creates and checks the album table, plus the NFC card table unless variant is 0. Both methods
 * branch on variant the same way and must stay in step.
 */
public final class SchemaDelegate extends y_2 {

    // 0: album table only; any other value: album and NFC card tables
    public final int variant;
    public final x_2 database;

    /**
     * version goes to the superclass; subVersion is kept as variant and picks the table set.
     */
    public SchemaDelegate(x_2 db, int version, int subVersion) {
        super(version);
        this.variant = subVersion;
        this.database = db;
    }

    @Override
    public final void a(SqlDatabase db) {
        switch (variant) {
            case 0:
                db.execSql("CREATE TABLE IF NOT EXISTS `albumitem` (`id` INTEGER NOT NULL, `relativePath` TEXT NOT NULL, `label` TEXT NOT NULL, `uri` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `pathToThumbnail` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `count` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // IF NOT EXISTS lets this run on a database that already has these tables, but it
                // never reshapes a table that exists with other columns.
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE on the fixed id 42 keeps this table at one row when run again. Each
                // variant writes its own value, so the two branches must not share it.
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a30672a2d0d88d2e3eb0028f5af50633')");
                break;
            default:
                db.execSql("CREATE TABLE IF NOT EXISTS `albumitem` (`id` INTEGER NOT NULL, `relativePath` TEXT NOT NULL, `label` TEXT NOT NULL, `uri` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `pathToThumbnail` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `count` INTEGER NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSql("CREATE TABLE IF NOT EXISTS `nfccard` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `card_id` TEXT NOT NULL DEFAULT '', `create_time` INTEGER NOT NULL DEFAULT 0, `card_name` TEXT NOT NULL DEFAULT '', `secret_key` BLOB NOT NULL)");
                db.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a83aff9bc277342c7c446bcfa594fa1a')");
                break;
        }
    }

    @Override
    public final z_2 b(SqlDatabase db) {
        switch (variant) {
            case 0: {
                // Every entry here must match the CREATE statement in type, NOT NULL and default.
                // Only id is marked 1, matching its PRIMARY KEY.
                HashMap map = new HashMap(9);
                map.put("id", new TableColumn(1, "id", "INTEGER", null, true, 1));
                map.put("relativePath", new TableColumn(0, "relativePath", "TEXT", null, true, 1));
                map.put("label", new TableColumn(0, "label", "TEXT", null, true, 1));
                map.put("uri", new TableColumn(0, "uri", "TEXT", null, true, 1));
                map.put("mimeType", new TableColumn(0, "mimeType", "TEXT", null, true, 1));
                map.put("pathToThumbnail", new TableColumn(0, "pathToThumbnail", "TEXT", null, true, 1));
                map.put("timestamp", new TableColumn(0, "timestamp", "INTEGER", null, true, 1));
                map.put("count", new TableColumn(0, "count", "INTEGER", null, true, 1));
                map.put("selected", new TableColumn(0, "selected", "INTEGER", null, true, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("albumitem", map, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "albumitem");
                // Returns on the first mismatch, so a bad albumitem table hides any nfccard
                // mismatch.
                if (!expected.equals(found)) {
                    return new z_2(false, "albumitem(com.elnolix.base.bean.Album).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new z_2(true, null);
            }
            default: {
                HashMap map = new HashMap(9);
                map.put("id", new TableColumn(1, "id", "INTEGER", null, true, 1));
                map.put("relativePath", new TableColumn(0, "relativePath", "TEXT", null, true, 1));
                map.put("label", new TableColumn(0, "label", "TEXT", null, true, 1));
                map.put("uri", new TableColumn(0, "uri", "TEXT", null, true, 1));
                map.put("mimeType", new TableColumn(0, "mimeType", "TEXT", null, true, 1));
                map.put("pathToThumbnail", new TableColumn(0, "pathToThumbnail", "TEXT", null, true, 1));
                map.put("timestamp", new TableColumn(0, "timestamp", "INTEGER", null, true, 1));
                map.put("count", new TableColumn(0, "count", "INTEGER", null, true, 1));
                map.put("selected", new TableColumn(0, "selected", "INTEGER", null, true, 1));
                HashSet foreignKeys = new HashSet(0);
                HashSet indices = new HashSet(0);
                TableInfo expected = new TableInfo("albumitem", map, foreignKeys, indices);
                TableInfo found = TableInfo.read(db, "albumitem");
                if (!expected.equals(found)) {
                    return new z_2(false, "albumitem(com.elnolix.base.bean.Album).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                HashMap map2 = new HashMap(5);
                map2.put("id", new TableColumn(1, "id", "INTEGER", null, true, 1));
                // Defaults are kept as SQL literal text, quotes included ('' and 0), to match the
                // DEFAULT clauses.
                map2.put("card_id", new TableColumn(0, "card_id", "TEXT", "''", true, 1));
                map2.put("create_time", new TableColumn(0, "create_time", "INTEGER", "0", true, 1));
                map2.put("card_name", new TableColumn(0, "card_name", "TEXT", "''", true, 1));
                // secret_key has no default, so every insert into nfccard must supply it.
                map2.put("secret_key", new TableColumn(0, "secret_key", "BLOB", null, true, 1));
                HashSet fks2 = new HashSet(0);
                HashSet indices2 = new HashSet(0);
                TableInfo expected2 = new TableInfo("nfccard", map2, fks2, indices2);
                TableInfo found2 = TableInfo.read(db, "nfccard");
                if (!expected2.equals(found2)) {
                    return new z_2(false, "nfccard(com.elnolix.base.bean.NfcCardBean).\n Expected:\n" + expected2 + "\n Found:\n" + found2);
                }
                return new z_2(true, null);
            }
        }
    }
}
