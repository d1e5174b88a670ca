/*
 * Binds two values into one of the holder's shared statements and runs it inside a transaction.
 * The constructor chosen fixes the kind. Kind 0 uses the statement in pendingResult and binds text
 * first, then payload. Kind 1 uses the statement in fontExtension and binds the byte array first,
 * then text. Every path returns Unit.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.Serializable;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** Kind 0 renames an NFC card, kind 1 replaces its secret key. */
public final class UpdateCallable implements Callable {
    public final int kind;

    /**
     * Holds a String in kind 0, bound as parameter 2, and a byte array in kind 1, bound as
     * parameter 1.
     */
    public final Serializable payload;

    public final dao.NfcCardDao holder;

    /**
     * Bound as parameter 1 in kind 0 but as parameter 2 in kind 1.
     */
    public final String text;

    /**
     * Kind 0: str becomes parameter 1 and str2 becomes parameter 2.
     */
    public UpdateCallable(dao.NfcCardDao mediaConnection, String str, String str2) {
        this.kind = 0;
        this.holder = mediaConnection;
        this.text = str;
        this.payload = str2;
    }

    public final Unit execute() {
        if (this.kind != 0) {
            // The shared statement must be released in the outer finally whether or not the update
            // succeeds.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.holder.fontExtension).acquire();
            byte[] secretKey = (byte[]) this.payload;
            // A null key binds SQL NULL, because bindBlob cannot take null.
            if (secretKey == null) {
                statement.bindNull(1);
            } else {
                statement.bindBlob(1, secretKey);
            }
            String cardId = this.text;
            if (cardId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, cardId);
            }
            // If the update throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the change back.
            try {
                ((RoomDatabase) this.holder.helper).beginTransaction();
                try {
                    // The affected-row count is ignored, so matching no row is not reported.
                    statement.executeUpdateDelete();
                    ((RoomDatabase) this.holder.helper).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) this.holder.helper).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) this.holder.fontExtension).release(statement);
            }
        } else {
            // The kind-0 branch follows the same acquire, bind, transaction and release order,
            // using the holder's pendingResult statement.
            SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.holder.pendingResult).acquire();
            String name = this.text;
            if (name == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, name);
            }
            String cardId = (String) this.payload;
            if (cardId == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, cardId);
            }
            try {
                ((RoomDatabase) this.holder.helper).beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ((RoomDatabase) this.holder.helper).setTransactionSuccessful();
                } finally {
                    ((RoomDatabase) this.holder.helper).endTransaction();
                }
            } finally {
                ((SharedSQLiteStatement) this.holder.pendingResult).release(statement);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Kind 1: the bytes are bound as parameter 1 and str as parameter 2, in the same order as the
     * arguments.
     */
    public UpdateCallable(dao.NfcCardDao mediaConnection, byte[] bArr, String str) {
        this.kind = 1;
        this.holder = mediaConnection;
        this.payload = bArr;
        this.text = str;
    }

    /**
     * Both kinds run execute and return Unit, so the kind check changes nothing about the result.
     */
    @Override
    public final Object call() {
        if (this.kind != 0) {
            execute();
            return Unit.INSTANCE;
        }
        execute();
        return Unit.INSTANCE;
    }
}
