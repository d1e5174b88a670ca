package com.elnolix.base.db.repository

import helper.ErrorHelper

import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

import com.elnolix.base.db.database.AppEncryptDatabase
import com.elnolix.base.router.service.IUserCenterService

import dao.NfcCardDao
import app.database.QueryCallable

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
        ErrorHelper.getService(IUserCenterService::class.java) as IUserCenterService
        nfcCardDao = AppEncryptDatabase.getInstance("").nfcCardDao()
    }

    /**
     * 获取所有 NFC 卡信息，创建时间从早到晚。
     */
    suspend fun getAllNfcCards(): List<*> {
        // Oldest cards first; cards with equal create_time have no defined order.
        val query = RoomSQLiteQuery.a("SELECT * FROM nfccard ORDER BY create_time ASC")
        val cancellationSignal = CancellationSignal()
        // A null result is returned as an empty list.
        val nfcCards = CoroutinesRoom.a(nfcCardDao.db, cancellationSignal, QueryCallable(nfcCardDao, query, 0)) as List<*>?
        return nfcCards ?: ArrayList<Any?>()
    }
}
