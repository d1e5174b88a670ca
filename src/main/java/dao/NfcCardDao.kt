package dao

import androidx.room.RoomDatabase
import app.database.InsertAdapter
import app.database.NfcCardStatement

/**
 * Room DAO of the nfccard table (the Room form of app.database.MediaConnection): the database and
 * the prepared statements the card callables run.
 */
class NfcCardDao(database: RoomDatabase) {
    /** The database the statements belong to. */
    @JvmField
    val helper: RoomDatabase = database

    /** Inserts an NfcCardBean. */
    @JvmField
    val cache = InsertAdapter(this, database, 1)

    /** Deletes every card. */
    @JvmField
    val context = NfcCardStatement(this, database, 0)

    /** Deletes the card with a card id. */
    @JvmField
    val assets = NfcCardStatement(this, database, 1)

    /** Renames the card with a card id. */
    @JvmField
    val pendingResult = NfcCardStatement(this, database, 2)

    /** Replaces the secret key of the card with a card id. */
    @JvmField
    val fontExtension = NfcCardStatement(this, database, 3)

    val db: RoomDatabase
        get() = helper
}
