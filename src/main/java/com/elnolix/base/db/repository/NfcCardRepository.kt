package com.elnolix.base.db.repository

import router.ServiceRouter

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.elnolix.base.db.database.AppEncryptDatabase
import com.elnolix.base.router.service.IUserCenterService

import com.elnolix.base.bean.NfcCardBean
import dao.NfcCardDao
import app.database.DaoCallable
import app.database.QueryCallable
import app.database.UpdateCallable

/**
 * NFC Card Repository。
 */
class NfcCardRepository {

    private val nfcCardDao: NfcCardDao

    /**
     * Throws during construction if the service is unavailable or of another type.
     */
    init {
        // 用户中心服务必须可用
        ServiceRouter.getService(IUserCenterService::class.java) as IUserCenterService
        nfcCardDao = AppEncryptDatabase.getInstance("").nfcCardDao()
    }

    /**
     * 获取所有 NFC 卡信息，创建时间从早到晚。
     */
    suspend fun getAllNfcCards(): List<NfcCardBean> {
        // Oldest cards first; cards with equal create_time have no defined order.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM nfccard ORDER BY create_time ASC", 0)
        val cancellationSignal = CancellationSignal()
        // A null result is returned as an empty list.
        val nfcCards = CoroutinesRoom.execute(nfcCardDao.db, false, cancellationSignal, QueryCallable(nfcCardDao, query, 0)) as List<NfcCardBean>?
        return nfcCards ?: ArrayList()
    }

    /** Deletes the card with this card id. */
    suspend fun deleteNfcCard(cardId: String) {
        CoroutinesRoom.execute(nfcCardDao.db, true, DaoCallable(3, nfcCardDao, cardId))
    }

    /** Stores a card; an id of 0 gets a new row id. */
    suspend fun insertOrUpdate(card: NfcCardBean) {
        CoroutinesRoom.execute(nfcCardDao.db, true, DaoCallable(2, nfcCardDao, card))
    }

    /** The number of stored cards. */
    suspend fun getNfcCardCount(): Int {
        val query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM nfccard", 0)
        val count = CoroutinesRoom.execute(nfcCardDao.db, false, CancellationSignal(), QueryCallable(nfcCardDao, query, 1)) as Int?
        return count ?: 0
    }

    /** Renames the card with this card id. */
    suspend fun updateCardName(cardId: String, cardName: String) {
        CoroutinesRoom.execute(nfcCardDao.db, true, UpdateCallable(nfcCardDao, cardName, cardId))
    }

    /** Replaces the secret key of the card with this card id. */
    suspend fun updateCardPassword(cardId: String, secretKey: ByteArray) {
        CoroutinesRoom.execute(nfcCardDao.db, true, UpdateCallable(nfcCardDao, secretKey, cardId))
    }
}
