/*
 * Supplies the SQL text for a Room shared statement, chosen by kind. 0 clears nfccard, 1 deletes a
 * card by card_id, 2 sets card_name, 3 sets secret_key, and any other value clears albumitem. Room
 * compiles the text and reuses it across acquire and release pairs.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NfcCardStatement extends SharedSQLiteStatement {
    public final int kind;

    public final Object owner;

    public NfcCardStatement(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM nfccard";
            case 1:
                return "DELETE FROM nfccard WHERE card_id = ?";
            case 2:
                return "UPDATE nfccard SET card_name = ? WHERE card_id = ?";
            case 3:
                return "UPDATE nfccard SET secret_key = ? WHERE card_id = ?";
            default:
                return "DELETE FROM albumitem";
        }
    }
}
