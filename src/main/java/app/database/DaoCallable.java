/*
 * Packs one of several Room database jobs into a Callable that a caller can run later. The kind
 * value picks the job, and owner supplies the RoomDatabase plus the insert adapter or shared
 * statement it needs. For kinds 0 and 2 and any unlisted kind, call hands off to execute. execute
 * runs one insert or one single-parameter statement inside a transaction and returns Unit. Kind 1
 * runs a query instead and turns its rows into a list of Album objects.
 */
package app.database;

import android.database.Cursor;
import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elnolix.base.bean.Album;
import com.elnolix.base.bean.NfcCardBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Behaviour depends on kind. For 0 and 1, owner is an AlbumDao. For every other kind it is a
 * NfcCardDao. The argument is a List of albums (0), a RoomSQLiteQuery (1), an NfcCardBean (2)
 * or a card id String (others).
 */
public final class DaoCallable implements Callable {
    /**
     * Read by both call and execute with no range check. In execute, every value except 0 and 2
     * takes the card-id branch, including 1, although call never sends kind 1 there.
     */
    public final int kind;

    /**
     * Cast to a concrete DAO type each time it is used. If kind and owner do not match, the cast
     * fails with ClassCastException when the job runs, not when it is built.
     */
    public final Object owner;

    /**
     * For kind 1, call releases this query when it finishes. A kind-1 instance must therefore not
     * be called a second time.
     */
    public final Object argument;

    /**
     * Stores the three values exactly as given. Nothing is checked until execute or call casts
     * them.
     */
    public DaoCallable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.argument = obj2;
    }

    /** Kind 0 inserts a list of albums, kind 2 inserts one NFC card, any other kind deletes a card by its id. */
    public final Unit execute() {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // Either every album in the list is written or none is.
        if (this.kind == 0) {
            ((RoomDatabase) ((dao.AlbumDao) this.owner).primary).beginTransaction();
            try {
                ((EntityInsertionAdapter) ((dao.AlbumDao) this.owner).secondary).insert((List) this.argument);
                ((RoomDatabase) ((dao.AlbumDao) this.owner).primary).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) ((dao.AlbumDao) this.owner).primary).endTransaction();
            }
        } else if (this.kind == 2) {
            ((RoomDatabase) ((dao.NfcCardDao) this.owner).helper).beginTransaction();
            // The single card insert uses the same begin, mark-successful, end pattern. A failed
            // insert leaves nothing written.
            try {
                ((EntityInsertionAdapter) ((dao.NfcCardDao) this.owner).cache).insert((NfcCardBean) this.argument);
                ((RoomDatabase) ((dao.NfcCardDao) this.owner).helper).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) ((dao.NfcCardDao) this.owner).helper).endTransaction();
            }
        } else {
            // Handles every kind other than 0 and 2.
            dao.NfcCardDao connection = (dao.NfcCardDao) this.owner;
            // acquire hands out the owner's shared compiled statement. The outer finally must
            // release it on every path so the next caller can reuse it.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) connection.assets).acquire();
            String cardId = (String) this.argument;
            // bindString rejects null, so a null card id is bound as SQL NULL instead.
            if (cardId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, cardId);
            }
            // The outer try makes sure the statement is released even if beginTransaction itself
            // throws.
            try {
                ((RoomDatabase) connection.helper).beginTransaction();
                try {
                    // The affected-row count returned here is ignored, so deleting zero rows is
                    // not an error.
                    statement.executeUpdateDelete();
                    ((RoomDatabase) connection.helper).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) connection.helper).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) connection.assets).release(statement);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Dispatches on kind. Write kinds delegate to execute and return Unit. Kind 1 returns a new
     * ArrayList of Album.
     */
    @Override
    public final Object call() {
        RoomSQLiteQuery roomSQLiteQuery;
        switch (this.kind) {
            case 0:
                execute();
                return Unit.INSTANCE;
            case 1:
                roomSQLiteQuery = (RoomSQLiteQuery) this.argument;
                // false asks Room not to copy the cursor into memory, and null means no
                // cancellation signal.
                Cursor cursor = DBUtil.query((RoomDatabase) ((dao.AlbumDao) this.owner).primary, roomSQLiteQuery, false, null);
                try {
                    // Columns are found by name, so their order in the SELECT does not matter. Any
                    // of the nine that is missing throws IllegalArgumentException before any row
                    // is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int relativePathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "relativePath");
                    int labelColumn = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int uriColumn = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                    int mimeTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                    int thumbnailColumn = CursorUtil.getColumnIndexOrThrow(cursor, "pathToThumbnail");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int countColumn = CursorUtil.getColumnIndexOrThrow(cursor, "count");
                    int selectedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                    // Sized to the row count. An empty result gives an empty list, never null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String relativePath;
                        // The text columns are nullable, so each is checked with isNull before
                        // getString.
                        if (cursor.isNull(relativePathColumn)) {
                            relativePath = null;
                        } else {
                            relativePath = cursor.getString(relativePathColumn);
                        }
                        String label;
                        if (cursor.isNull(labelColumn)) {
                            label = null;
                        } else {
                            label = cursor.getString(labelColumn);
                        }
                        String uriString;
                        if (cursor.isNull(uriColumn)) {
                            uriString = null;
                        } else {
                            uriString = cursor.getString(uriColumn);
                        }
                        // The URI is stored as text and parsed only when present. This reverses
                        // InsertAdapter's toString.
                        Uri uri = null;
                        if (uriString != null) {
                            uri = Uri.parse(uriString);
                        }
                        String mimeType;
                        if (cursor.isNull(mimeTypeColumn)) {
                            mimeType = null;
                        } else {
                            mimeType = cursor.getString(mimeTypeColumn);
                        }
                        String pathToThumbnail;
                        if (cursor.isNull(thumbnailColumn)) {
                            pathToThumbnail = null;
                        } else {
                            pathToThumbnail = cursor.getString(thumbnailColumn);
                        }
                        long timestamp = cursor.getLong(timestampColumn);
                        long count = cursor.getLong(countColumn);
                        // Any non-zero integer maps to true. For example, 1 becomes true and 0
                        // becomes false, matching the 1/0 that InsertAdapter writes.
                        boolean selected = cursor.getInt(selectedColumn) != 0;
                        arrayList.add(new Album(id, relativePath, label, uri, mimeType, pathToThumbnail, timestamp, count, selected));
                    }
                    return arrayList;
                } finally {
                    // Runs whether the mapping succeeds or throws. It closes the cursor and
                    // returns the query to Room's pool.
                    cursor.close();
                    roomSQLiteQuery.release();
                }
            // Kind 2 and every unlisted kind behave like kind 0; execute chooses the actual work.
            case 2:
                execute();
                return Unit.INSTANCE;
            default:
                execute();
                return Unit.INSTANCE;
        }
    }
}
