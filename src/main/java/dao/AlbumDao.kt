package dao

import androidx.room.RoomDatabase
import app.database.InsertAdapter
import app.database.NfcCardStatement

/** Room DAO of the albumitem table: the database, the album insert and the statement that empties it. */
class AlbumDao(database: RoomDatabase) {
    /** The database the statements belong to. */
    @JvmField
    val primary: RoomDatabase = database

    /** Inserts Albums. */
    @JvmField
    val secondary = InsertAdapter(this, database, 0)

    /** Deletes every album. */
    @JvmField
    val clearStatement = NfcCardStatement(this, database, 4)

    val db: RoomDatabase
        get() = primary
}
