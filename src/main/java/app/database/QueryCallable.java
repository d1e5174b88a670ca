/*
 * Runs a prepared RoomSQLiteQuery against the holder's database. Kind 0 turns every row into an
 * NfcCardBean list. Any other kind reads only the first column of the first row as an Integer. The
 * query is released in a finally block, so each instance is good for a single call.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.elnolix.base.bean.NfcCardBean;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * 0 selects the card-list mapping. Every other value selects the single-integer read.
     */
    public final int kind;

    public final RoomSQLiteQuery query;

    public final dao.NfcCardDao holder;

    public QueryCallable(dao.NfcCardDao mediaConnection, RoomSQLiteQuery roomSQLiteQuery, int i) {
        this.kind = i;
        this.holder = mediaConnection;
        this.query = roomSQLiteQuery;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                // false asks Room not to copy the cursor, and null means no cancellation signal.
                Cursor cursor = DBUtil.query((RoomDatabase) this.holder.helper, this.query, false, null);
                try {
                    // Lookup is by name. Any of the five columns missing from the result throws
                    // before rows are read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cardIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "card_id");
                    int createTimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                    int cardNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "card_name");
                    int secretKeyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "secret_key");
                    // An empty result returns an empty list rather than null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        String cardId;
                        if (cursor.isNull(cardIdColumn)) {
                            cardId = null;
                        } else {
                            cardId = cursor.getString(cardIdColumn);
                        }
                        long createTime = cursor.getLong(createTimeColumn);
                        String cardName;
                        if (cursor.isNull(cardNameColumn)) {
                            cardName = null;
                        } else {
                            cardName = cursor.getString(cardNameColumn);
                        }
                        byte[] secretKey;
                        // A NULL secret_key is kept as a null array, not an empty one.
                        if (cursor.isNull(secretKeyColumn)) {
                            secretKey = null;
                        } else {
                            secretKey = cursor.getBlob(secretKeyColumn);
                        }
                        arrayList.add(new NfcCardBean(id, cardId, createTime, cardName, secretKey));
                    }
                    return arrayList;
                } finally {
                    // Runs on every exit, including exceptions, so the cursor is closed and the
                    // query is returned to Room's pool.
                    cursor.close();
                    this.query.release();
                }
            default:
                Cursor countCursor = DBUtil.query((RoomDatabase) this.holder.helper, this.query, false, null);
                try {
                    // A result whose first row holds 3 gives Integer 3. No rows, or a NULL first
                    // value, gives null, which callers must handle.
                    if (!countCursor.moveToFirst() || countCursor.isNull(0)) {
                        return null;
                    }
                    return Integer.valueOf(countCursor.getInt(0));
                } finally {
                    countCursor.close();
                    this.query.release();
                }
        }
    }
}
