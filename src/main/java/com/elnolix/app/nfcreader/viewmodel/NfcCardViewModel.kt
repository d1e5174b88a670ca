/*
 * Keeps the list of stored NFC cards for the UI and handles removing, adding, renaming and
 * re-keying cards through NfcCardRepository. Each operation runs in viewModelScope and does its
 * repository work on the IO dispatcher, except loadAllCards. Results go back to callers through
 * LiveData (cardList, saveResult, nameResult), through EventBus events, or through a callback run
 * on the main thread. cardList is always filled sorted by cardName. Removing a card also resets
 * the counters stored in UserPreferences under keys built from the card's trimmed id.
 */
package com.elnolix.app.nfcreader.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.bean.PayloadBean
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.db.repository.NfcCardRepository
import com.elnolix.base.router.service.INfcReaderService
import com.tencent.mars.xlog.Log
import event.NfcCardChangedEvent
import event.NfcCardRemovedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mnemonic.PasswordToEntropyConstructor
import org.greenrobot.eventbus.EventBus
import org.slf4j.helpers.c_2
import router.ServiceRouter

class NfcCardViewModel : ViewModel() {
    /**
     * Created on first use, so building the view model does no repository work.
     */
    private val repository by lazy { NfcCardRepository() }
    //所有NFC卡
    val cardList = MutableLiveData<List<NfcCardBean>>()
    var currentCard: NfcCardBean? = null
    // 保存结果的 LiveData
    val saveResult = MutableLiveData<String?>()

   /**
    * Receives the outcome of updateCardBean: FAIL_NAME_USED or UPDATE_NAME_SUCCESS.
    */
   val nameResult = MutableLiveData<PSSDOperateViewModel.SaveResultState>()

    fun loadAllCards() {
        viewModelScope.launch {
            val allCards = repository.getAllNfcCards()
            // Sorts ascending by name; sortedWith is stable, so cards with equal names keep their
            // repository order.
            val list =allCards.sortedWith(compareBy { it.cardName })
            // A direct assignment works here because this launch uses viewModelScope's main
            // dispatcher.
            cardList.value = list
        }
    }
    fun removeCardBean(cardBean: NfcCardBean?) {
        cardBean?.let {
            // This block runs on IO, so the LiveData update below uses postValue.
            viewModelScope.launch(Dispatchers.IO) {
                repository.deleteNfcCard(it.cardId)
                // 清理该卡的防暴力破解计数及锁定状态
                val cardId = it.cardId
                val serialNumber = cardId.trim()
                // The id is trimmed before it forms the key suffix, so " A1 " resets
                // nfc_bruteforce_fail_count_A1 and nfc_bruteforce_lock_until_A1. An id that trims
                // to nothing writes no keys.
                if (serialNumber.isNotEmpty()) {
                    UserPreferences.putLong("nfc_bruteforce_fail_count_$serialNumber", 0L)
                    UserPreferences.putLong("nfc_bruteforce_lock_until_$serialNumber", 0L)
                }
                val hwSerialNumber = cardId.trim()
                if (hwSerialNumber.isNotEmpty()) {
                    UserPreferences.putLong("nfc_hw_lock_until_$hwSerialNumber", 0L)
                }
                val message = "clearLocalState sn=$cardId all local security state cleared"
                // Logging errors are caught, so the list refresh and the event below still run
                // after the delete.
                try {
                    Log.i("NfcAntiBruteForce", message)
                } catch (e: RuntimeException) {
                    // 日志不可用时忽略
                } catch (e: NoClassDefFoundError) {
                    // 日志不可用时忽略
                } catch (e: ExceptionInInitializerError) {
                    // 日志不可用时忽略
                }
                // The cards are read again after the delete, so the posted list and the check
                // below see only the remaining cards.
                val allCards = repository.getAllNfcCards()
                cardList.postValue(allCards.sortedWith(compareBy { it.cardName }))
                // If cards remain and the removed id equals the cardId from c_2.h(), the first
                // card in repository order is passed to c_2.x. The sorted list is not used for
                // this. If no cards remain, c_2.x gets null.
                if(allCards.isNotEmpty()){
                    if(c_2.h()?.cardId == it.cardId){
                        allCards?.get(0)?.let { it1 ->
                            c_2.x(it1)
                        }
                    }
                }else{
                    c_2.x(null)
                }
                // Posted last, after storage, preferences and the list have been updated.
                EventBus.getDefault().post(NfcCardRemovedEvent())
            }
        }
    }

    /**
     * Decodes the payload's serial number as UTF-8 to use as the card id. When canSaveMultiTimes
     * is false, the first stored card with a matching name or id sets saveResult and stops the
     * save. If a single card matches both, the name check wins. The change event and block run on
     * the main thread only when that check passes. A null payload does nothing.
     */
    fun saveNfcCardBean(
        payloadBean: PayloadBean?,
        cardName: String,
        password: String,
        canSaveMultiTimes: Boolean,
        block: () -> Unit
    ) {
        payloadBean?.let {
            viewModelScope.launch {
                val canSaveCard = withContext(Dispatchers.IO) {
                    val serialNumber = String(it.serialNumber, Charsets.UTF_8)
                    val allCards = repository.getAllNfcCards()

                    if (!canSaveMultiTimes) {
                        allCards.forEach { card ->
                            when {
                                card.cardName == cardName -> {
                                    // 需要在主线程更新 LiveData
                                    withContext(Dispatchers.Main) {
                                        saveResult.value = "card_name_exist"
                                    }
                                    // Returns from withContext rather than from the coroutine, so
                                    // canSaveCard becomes false.
                                    return@withContext false
                                }
                                card.cardId == serialNumber -> {
                                    withContext(Dispatchers.Main) {
                                        saveResult.value = "card_id_exist"
                                    }
                                    return@withContext false
                                }
                            }
                        }
                    }

                    //已存在同名或同卡号的卡时不再插入
                    val repeatCard = allCards.find { card ->
                        card.cardName == cardName || card.cardId == serialNumber
                    }

                    // A card is inserted only when no card shares its name or id and both the name
                    // and the password are non-empty. In every other case nothing is stored, but
                    // the block still yields true.
                    if (repeatCard == null && cardName.isNotEmpty() && password.isNotEmpty()) {
                        val encryptedPassword = PasswordToEntropyConstructor.passwordToEntropy(password)
                        val currentTimeMillis = System.currentTimeMillis().toLong()
                        Log.i("saveNfcCardBean", "serialNumber: $serialNumber")
                        // The creation time is passed as both the first and the third constructor
                        // argument.
                        val nfcCardBean = NfcCardBean(
                            currentTimeMillis,
                            serialNumber,
                            currentTimeMillis,
                            cardName,
                            encryptedPassword!!
                        )
                        //新内容插入db内
                        repository.insertOrUpdate(nfcCardBean)

                        //插入的是第一张卡时，设为当前卡
                        val count = repository.getNfcCardCount()
                        // The count is read after the insert, so a count of 1 means this card is
                        // the only one stored.
                        if (count == 1) {
                            //并添加到全局变量
                            c_2.x(nfcCardBean)
                        }
                    }
                    true
                }
                if (canSaveCard) {
                    withContext(Dispatchers.Main) {
                        EventBus.getDefault()
                            .post(NfcCardChangedEvent(String(payloadBean.serialNumber, Charsets.UTF_8), cardName))
                        block()
                    }
                }
            }
        }
    }

    /**
     * The name check skips the card being renamed, so keeping its current name succeeds. Example:
     * with A named "Home" and B named "Work", renaming A to "Work" gives FAIL_NAME_USED, while
     * renaming A to "Home" goes through. Because of the early return, the event is posted only
     * after a successful update.
     */
    fun updateCardBean(cardId: String, cardName: String) {
        viewModelScope.launch(Dispatchers.IO) {
           val allCards = repository.getAllNfcCards()
           val issuccess = allCards.find {
                it.cardId != cardId && it.cardName == cardName
            } != null
            if(issuccess){
                nameResult.postValue(PSSDOperateViewModel.SaveResultState.FAIL_NAME_USED)
                return@launch
            }else{
                repository.updateCardName(cardId, cardName)
                nameResult.postValue(PSSDOperateViewModel.SaveResultState.UPDATE_NAME_SUCCESS)
            }
            EventBus.getDefault().post(NfcCardChangedEvent(cardId, cardName))

        }
    }

    /**
     * On IO, the entropy value is first written to the card through INfcReaderService. The stored
     * password is updated next, and block runs on the main thread last.
     */
    fun updatePassword(cardId: String, password: String, block: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            val encryptedPassword =  PasswordToEntropyConstructor.passwordToEntropy(password)!!
            ServiceRouter.getInstance().findService(INfcReaderService::class.java).writeData(cardId, encryptedPassword)
          repository.updateCardPassword(cardId, encryptedPassword)
            withContext(Dispatchers.Main){
                block()
            }
        }

    }
}
