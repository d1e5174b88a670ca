package com.elnolix.base.db.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.elnolix.base.bean.Album

import converter.Converters

/**
 * Schema version 1 with no exported schema file; Album is the only entity.
 */
@Database(
    entities = [
        Album::class
    ],
    version = 1,
    exportSchema = false
)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    /** Called by the schema delegate once the file is open, as Room's generated onOpen does. */
    fun onDatabaseOpened(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }
}
