package com.elnolix.base.db.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.router.AppContextHolder
import com.elnolix.base.bean.Album
import com.elnolix.base.bean.NfcCardBean
import dao.AlbumDao
import dao.NfcCardDao

/** The app's local Room database of albums and NFC cards; AppEncryptDatabase_Impl implements it. */
@Database(entities = [Album::class, NfcCardBean::class], version = 2, exportSchema = false)
abstract class AppEncryptDatabase : RoomDatabase() {

    abstract fun albumItemDao(): AlbumDao

    abstract fun nfcCardDao(): NfcCardDao

    /** Called by the schema delegate once the file is open, as Room's generated onOpen does. */
    fun onDatabaseOpened(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
    }

    companion object {
        private val instances = HashMap<String, AppEncryptDatabase>()

        /**
         * One database per user id; the empty id is the device's own database. A file still at
         * version 1, whose schema has no migration here, is made again empty instead of failing to open.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(userId: String): AppEncryptDatabase =
            instances.getOrPut(userId) {
                Room.databaseBuilder(
                    AppContextHolder.requireContext(),
                    AppEncryptDatabase::class.java,
                    "app_encrypt_database$userId"
                ).fallbackToDestructiveMigrationFrom(1).build()
            }
    }
}
