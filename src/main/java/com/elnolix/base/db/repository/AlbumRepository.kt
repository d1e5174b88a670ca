package com.elnolix.base.db.repository

import router.ServiceRouter

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction

import com.elnolix.base.bean.Album
import com.elnolix.base.db.database.AppEncryptDatabase
import com.elnolix.base.router.service.IUserCenterService

import dao.AlbumDao
import app.database.DaoCallable

/**
 * 相册 Repository。
 */
class AlbumRepository {

    private val albumDao: AlbumDao

    /**
     * Construction throws if the user center service lookup returns null or another type; the cast
     * result itself is discarded.
     */
    init {
        // 用户中心服务必须可用
        ServiceRouter.getService(IUserCenterService::class.java) as IUserCenterService
        albumDao = AppEncryptDatabase.getInstance("").albumItemDao()
    }

    /**
     * 读取所有相册信息。
     */
    suspend fun getAllAlbums(): List<Album> {
        // Newest albums first, by descending id.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM albumitem ORDER BY id DESC", 0)
        val cancellationSignal = CancellationSignal()
        val albums = CoroutinesRoom.execute(albumDao.db, false, cancellationSignal, DaoCallable(1, albumDao, query)) as List<Album>?
        return albums ?: ArrayList()
    }

    /**
     * 全量替换相册信息。
     */
    suspend fun replaceAllAlbums(albums: List<Album>) {
        albumDao.db.withTransaction {
            // 先清空已有的相册信息
            // Released in the finally, so the statement goes back even if the delete throws.
            val statement = albumDao.clearStatement.acquire()
            try {
                statement.executeUpdateDelete()
            } finally {
                albumDao.clearStatement.release(statement)
            }
            // Runs in the same transaction as the clear; if this throws, the clear is rolled back too.
            CoroutinesRoom.execute(albumDao.db, true, DaoCallable(0, albumDao, albums))
        }
    }
}
