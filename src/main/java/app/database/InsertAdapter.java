/*
 * Gives Room's EntityInsertionAdapter the SQL and parameter binding for one of two tables,
 * selected by kind. Room compiles the text from createQuery into a reusable statement. For each
 * entity it calls bind before running the insert. The placeholder order in each INSERT must
 * therefore match the indexes bind uses.
 */
package app.database;

import android.net.Uri;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elnolix.base.bean.Album;
import com.elnolix.base.bean.NfcCardBean;

/** Inserts albums when kind is 0, NFC cards otherwise. */
public final class InsertAdapter extends EntityInsertionAdapter {
    /**
     * 0 selects the albumitem table. Any other value selects nfccard.
     */
    public final int kind;

    public final Object owner;

    /**
     * Passes the database to the superclass, which compiles and shares the statement for it.
     */
    public InsertAdapter(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.owner = obj;
    }

    /**
     * OR ABORT makes a constraint violation, such as a duplicate id, throw instead of replacing or
     * skipping the row. In the nfccard insert, nullif turns a bound id of 0 into NULL so SQLite
     * can choose the id. For example, id 0 is inserted as NULL, while id 7 is inserted as 7.
     */
    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "INSERT OR ABORT INTO `albumitem` (`id`,`relativePath`,`label`,`uri`,`mimeType`,`pathToThumbnail`,`timestamp`,`count`,`selected`) VALUES (?,?,?,?,?,?,?,?,?)";
            default:
                return "INSERT OR ABORT INTO `nfccard` (`id`,`card_id`,`create_time`,`card_name`,`secret_key`) VALUES (nullif(?, 0),?,?,?,?)";
        }
    }

    /**
     * Indexes are 1-based and follow the column order of the matching INSERT text. Every nullable
     * text field is checked first because bindString rejects null.
     */
    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        String str;
        switch (this.kind) {
            case 0:
                Album album = (Album) obj;
                sqliteStatement.bindLong(1, album.getId());
                if (album.getRelativePath() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, album.getRelativePath());
                }
                if (album.getLabel() == null) {
                    sqliteStatement.bindNull(3);
                } else {
                    sqliteStatement.bindString(3, album.getLabel());
                }
                // The URI is stored as its string form. A null URI becomes SQL NULL.
                Uri uri = album.getUri();
                if (uri != null) {
                    str = uri.toString();
                } else {
                    str = null;
                }
                if (str == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, str);
                }
                if (album.getMimeType() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    sqliteStatement.bindString(5, album.getMimeType());
                }
                if (album.getPathToThumbnail() == null) {
                    sqliteStatement.bindNull(6);
                } else {
                    sqliteStatement.bindString(6, album.getPathToThumbnail());
                }
                sqliteStatement.bindLong(7, album.getTimestamp());
                sqliteStatement.bindLong(8, album.getCount());
                // The boolean is stored as an integer: true becomes 1 and false becomes 0.
                sqliteStatement.bindLong(9, album.getSelected() ? 1 : 0);
                return;
            default:
                // Every kind other than 0 treats the entity as an NfcCardBean.
                NfcCardBean nfcCardBean = (NfcCardBean) obj;
                // Because of nullif in the query, binding id 0 here yields a database-chosen id.
                sqliteStatement.bindLong(1, nfcCardBean.getId());
                if (nfcCardBean.getCardId() == null) {
                    sqliteStatement.bindNull(2);
                } else {
                    sqliteStatement.bindString(2, nfcCardBean.getCardId());
                }
                sqliteStatement.bindLong(3, nfcCardBean.getCreateTime());
                if (nfcCardBean.getCardName() == null) {
                    sqliteStatement.bindNull(4);
                } else {
                    sqliteStatement.bindString(4, nfcCardBean.getCardName());
                }
                if (nfcCardBean.getSecretKey() == null) {
                    sqliteStatement.bindNull(5);
                } else {
                    // The key is written as a blob. QueryCallable reads it back with getBlob.
                    sqliteStatement.bindBlob(5, nfcCardBean.getSecretKey());
                }
                return;
        }
    }
}
