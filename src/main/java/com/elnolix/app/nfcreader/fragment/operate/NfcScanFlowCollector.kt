/*
 * One collector serves three flows of the NFC scan fragment, and type picks the branch. Type 0
 * reacts to a new NFC intent, type 1 sets the scan title for the current status, and any other
 * type returns the scan to WAITING when the previous step matches this page. An intent read while
 * READING has the payload records of its first NDEF message parsed and stored on the fragment. An
 * auth failure in the PSSD context counts toward a lockout, using either the firmware's fail count
 * or one kept per serial in UserPreferences. Other errors go to the view model, and successes go
 * to handleAuthSuccess.
 */
package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import com.elnolix.app.nfcreader.utils.NfcUtilsKt.byteArrayToHexString
import com.elnolix.base.common.util.UserPreferences
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.flow.FlowCollector
import constants.EncryptStatusConstants
import security.NfcAllowDecision
import security.NfcHardLockDecision
import security.SecurityDecision
import security.NfcTimedLockDecision
import org.slf4j.helpers.c_2
import ndef.NfcPayloadRecord
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import java.util.Arrays

/**
 * Collects the fragment's NFC intent, scan status and previous-step flows, selected by [type].
 */
class NfcScanFlowCollector(
    val that: NfcCardScanBaseFragment,
    val type: Int
) : FlowCollector<Any?>
{

    /**
     * How value is used depends on type: type 0 ignores it, type 1 casts it to ScanStatusEnum, and
     * every other type reads it as a Number.
     */
    override suspend fun emit(value: Any?)
    {
        when (type)
        {
            0 ->
            {
                // The status comes from the view model, not from value. A null status matches
                // neither branch below, so nothing is done.
                val scanStatus = that.operateViewModel.cardScanStatus
                    .value as ScanStatusEnum?
                Log.i("NfcCardScanBaseFragment", "onNewIntentFlow collect")
                // If the fragment has no activity or the activity has no intent, the method
                // returns before the status is logged.
                val intent = that.activity?.intent
                    ?: return
                val sb = StringBuilder()
                sb.append("scanStatus: ")
                sb.append(scanStatus)
                Log.i("NfcCardScanBaseFragment", sb.toString())
                // In WAITING the whole intent goes to resolveIntent. In READING the NDEF data is
                // parsed here instead.
                if (scanStatus == ScanStatusEnum.WAITING)
                {
                    that.resolveIntent(intent)
                }
                else if (scanStatus == ScanStatusEnum.READING)
                {
                    // A missing extra leaves messages empty, so the record handling below is
                    // skipped.
                    val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
                    val messages = ArrayList<NdefMessage>()
                    if (rawMessages != null)
                    {
                        for (msg in rawMessages)
                        {
                            messages.add(msg as NdefMessage)
                        }
                    }
                    // Only the first NDEF message is read, and only when it has at least one
                    // record.
                    if (messages.isNotEmpty()
                        && messages[0]
                            .records.isNotEmpty()
                    )
                    {
                        // Entries returned by c_2.p that are not NfcPayloadRecord are skipped by
                        // the type check below.
                        val records = c_2.p(messages[0])
                        for (i in records.indices)
                        {
                            val record = records[i]
                            if (record is NfcPayloadRecord)
                            {
                                // The pending countdown runnable is cancelled for every payload
                                // record, before its error code is checked, so the timer no longer
                                // runs once a card answer arrives.
                                val countdownTimer = that.countdownTimer
                                if (countdownTimer != null)
                                {
                                    countdownTimer.handler.removeCallbacks(countdownTimer.runnable)
                                }
                                val payload = NfcCardScanBaseFragment.parsePayload(record.payload)
                                // The parsed payload is stored on the fragment before branching.
                                // It is kept on the error path too, and with several payload
                                // records it holds the last one.
                                that.parsedPayload = payload
                                // A null payload gives an empty serial number, so the trimmed
                                // string below is empty.
                                val snBytes = payload?.serialNumber ?: ByteArray(0)
                                val snStr = NfcCardScanBaseFragment.bytesToTrimmedString(snBytes)
                                val isNewFirmware = payload?.isAntiBruteforceFirmware
                                val failCount = payload?.unlockFailCount
                                Log.i(
                                    "NfcAntiBruteForce",
                                    "resolveIntentAgain payload parsed: sn=$snStr newFirmware=$isNewFirmware failCount=$failCount"
                                )
                                // These five codes form the failure set. Any other code goes to
                                // handleAuthSuccess. A null payload gives a null errorCode, which
                                // Arrays.equals matches only against a null constant.
                                if (Arrays.equals(
                                        EncryptStatusConstants.ERROR_CODE_FAILED,
                                        payload?.errorCode
                                    ) || Arrays.equals(
                                        EncryptStatusConstants.ERROR_CODE_AUTH_FAILED,
                                        payload?.errorCode
                                    ) || Arrays.equals(
                                        EncryptStatusConstants.ERROR_CODE_LOCKED,
                                        payload?.errorCode
                                    ) || Arrays.equals(
                                        EncryptStatusConstants.ERROR_CODE_NOT_BOUND,
                                        payload?.errorCode
                                    ) || Arrays.equals(
                                        EncryptStatusConstants.ERROR_CODE_INVALID,
                                        payload?.errorCode
                                    )
                                )
                                {
                                    // An empty array stands in for a null code, both for the hex
                                    // log and for setErrorMessage.
                                    val errorCode = payload?.errorCode ?: ByteArray(0)
                                    val errorHex = byteArrayToHexString(errorCode)
                                    Log.i(
                                        "NfcAntiBruteForce",
                                        "resolveIntentAgain auth result errorCode=$errorHex failCount=${payload?.unlockFailCount}"
                                    )
                                    // Only AUTH_FAILED counts toward the lockout. FAILED, LOCKED,
                                    // NOT_BOUND and INVALID go straight to the generic error
                                    // handling.
                                    val isFirstAuthFail = Arrays.equals(
                                        EncryptStatusConstants.ERROR_CODE_AUTH_FAILED,
                                        errorCode
                                    )
                                    if (that.isPssdContext() && isFirstAuthFail)
                                    {
                                        val sn = payload?.serialNumber ?: ByteArray(0)
                                        val snStr = NfcCardScanBaseFragment.bytesToTrimmedString(sn)
                                        // The decision stays NfcAllowDecision for a null payload,
                                        // so handleSecurityDecision still runs with it.
                                        var decision: SecurityDecision = NfcAllowDecision
                                        if (payload != null)
                                        {
                                            if (payload.isAntiBruteforceFirmware)
                                            {
                                                // The firmware reports the fail count itself
                                                val unlockFailCount = payload.unlockFailCount
                                                val nowMs = System.currentTimeMillis()
                                                // A null fail count leaves decision as
                                                // NfcAllowDecision.
                                                if (unlockFailCount != null)
                                                {
                                                    // 13 or more failures gives a hard lock with no end
                                                    // time. Counts below 6 match no case and leave
                                                    // decision as NfcAllowDecision.
                                                    if (unlockFailCount >= 13)
                                                    {
                                                        decision = NfcHardLockDecision(unlockFailCount)
                                                    }
                                                    else
                                                    {
                                                        // Each count from 6 to 12 maps to a longer lock. For
                                                        // example, count 9 gives 3600000 ms and then
                                                        // NfcTimedLockDecision(9, 3600000).
                                                        val durationMs = when (unlockFailCount)
                                                        {
                                                            6 -> 60000L
                                                            7 -> 300000L
                                                            8 -> 900000L
                                                            9 -> 3600000L
                                                            10 -> 10800000L
                                                            11 -> 43200000L
                                                            12 -> 86400000L
                                                            else -> 0L
                                                        }
                                                        // The duration is 0 for any count under 6, negatives
                                                        // included, because 13 and above were handled
                                                        // earlier.
                                                        if (durationMs > 0L)
                                                        {
                                                            decision = NfcTimedLockDecision(unlockFailCount, durationMs)
                                                        }
                                                    }
                                                }
                                                // A timed lock stores now plus the decision's
                                                // remainingMs. For example, now 1000000 and
                                                // remainingMs 60000 store 1060000. A hard lock and
                                                // allow both store 0.
                                                val lockUntilMs = when (decision)
                                                {
                                                    is NfcHardLockDecision -> 0L
                                                    is NfcTimedLockDecision -> nowMs + decision.remainingMs
                                                    else -> 0L
                                                }
                                                val trimmedSn = snStr.trim()
                                                if (trimmedSn.isNotEmpty())
                                                {
                                                    // The key is the prefix plus the trimmed serial.
                                                    // Every auth failure on this path overwrites it, so
                                                    // a count under 6 resets it to 0.
                                                    UserPreferences.putLong("nfc_hw_lock_until_" + trimmedSn, lockUntilMs)
                                                }
                                                val message =
                                                    "onAuthFail newFirmware sn=$snStr failCount=${payload.unlockFailCount} decision=$decision"
                                                // Logging failures are ignored
                                                try
                                                {
                                                    Log.i("NfcAntiBruteForce", message)
                                                }
                                                catch (e: RuntimeException)
                                                {
                                                }
                                                catch (e: NoClassDefFoundError)
                                                {
                                                }
                                                catch (e: ExceptionInInitializerError)
                                                {
                                                }
                                            }
                                            else
                                            {
                                                // Older firmware: the fail count is kept locally
                                                val nowMs = System.currentTimeMillis()
                                                // The serial is trimmed before it is used as a key.
                                                // The log below passes the untrimmed snStr to
                                                // localFailCount.
                                                val trimmedSn = snStr.trim()
                                                // With a blank serial number the local count is not
                                                // touched and decision stays NfcAllowDecision.
                                                if (trimmedSn.isNotEmpty())
                                                {
                                                    // The stored count is raised by one and written back
                                                    // before the decision is made, so each AUTH_FAILED
                                                    // scan adds one. For example, stored 5 becomes 6.
                                                    val localFail =
                                                        UserPreferences.getLong(SecurityDecision.localFailCountKey(trimmedSn)).toInt() + 1
                                                    UserPreferences.putLong(
                                                        SecurityDecision.localFailCountKey(trimmedSn),
                                                        localFail.toLong()
                                                    )
                                                    // From 13 failures the lock-until value is set to 0
                                                    // and the lock is a hard lock with no end time.
                                                    if (localFail >= 13)
                                                    {
                                                        UserPreferences.putLong(SecurityDecision.localLockUntilKey(trimmedSn), 0L)
                                                        decision = NfcHardLockDecision(localFail)
                                                    }
                                                    else
                                                    {
                                                        // Same table as the firmware path. For example,
                                                        // localFail 6 gives 60000 ms, so lock-until is saved
                                                        // as nowMs + 60000 and the decision is
                                                        // NfcTimedLockDecision(6, 60000).
                                                        val durationMs = when (localFail)
                                                        {
                                                            6 -> 60000L
                                                            7 -> 300000L
                                                            8 -> 900000L
                                                            9 -> 3600000L
                                                            10 -> 10800000L
                                                            11 -> 43200000L
                                                            12 -> 86400000L
                                                            else -> 0L
                                                        }
                                                        if (durationMs > 0L)
                                                        {
                                                            UserPreferences.putLong(
                                                                SecurityDecision.localLockUntilKey(trimmedSn),
                                                                nowMs + durationMs
                                                            )
                                                            decision = NfcTimedLockDecision(localFail, durationMs)
                                                        }
                                                        else
                                                        {
                                                            // Counts under 6 clear any earlier lock-until value
                                                            // to 0 while the count keeps rising.
                                                            UserPreferences.putLong(SecurityDecision.localLockUntilKey(trimmedSn), 0L)
                                                        }
                                                    }
                                                }
                                                // The count is read back after the increment above,
                                                // so the log shows the updated local value.
                                                val message =
                                                    "onAuthFail oldFirmware sn=$snStr localFailCount=${SecurityDecision.localFailCount(snStr)} decision=$decision"
                                                // Logging failures are ignored
                                                try
                                                {
                                                    Log.i("NfcAntiBruteForce", message)
                                                }
                                                catch (e: RuntimeException)
                                                {
                                                }
                                                catch (e: NoClassDefFoundError)
                                                {
                                                }
                                                catch (e: ExceptionInInitializerError)
                                                {
                                                }
                                            }
                                        }
                                        // When handleSecurityDecision returns true, continue moves
                                        // on to the next record and skips clearing the result and
                                        // setting the error message. When it returns false, the
                                        // generic error handling below runs.
                                        if (that.handleSecurityDecision(
                                                decision,
                                                true
                                            )
                                        )
                                        {
                                            continue
                                        }
                                    }
                                    // The scanned result is cleared before the error is published,
                                    // and the raw code bytes go to setErrorMessage.
                                    that.operateViewModel.clearScannedResult()
                                    val sb2 = StringBuilder()
                                    sb2.append("setErrorMessage: ")
                                    sb2.append(byteArrayToHexString(errorCode))
                                    Log.i("NfcCardScanBaseFragment", sb2.toString())
                                    that.operateViewModel.setErrorMessage(errorCode)
                                }
                                else
                                {
                                    // This branch also gets a null payload, because a null
                                    // errorCode matches none of the failure constants.
                                    that.handleAuthSuccess(payload)
                                }
                            }
                        }
                    }
                }
            }
            1 ->
            {
                // A WAITING status resets the title to the card title and calls onScanStopped.
                // READING only switches to the page title.
                val scanStatus = value as ScanStatusEnum
                if (scanStatus == ScanStatusEnum.WAITING)
                {
                    Log.i("NfcCardScanBaseFragment", "scanStatusFlow WAITING")
                    that.scanTitleView.setText(that.getCardTitle())
                    that.onScanStopped()
                }
                else if (scanStatus == ScanStatusEnum.READING)
                {
                    Log.i("NfcCardScanBaseFragment", "scanStatusFlow READING")
                    that.scanTitleView.setText(that.getPageTitle())
                }
            }
            else ->
            {
                val preStep = (value as Number).toInt()
                val sb = StringBuilder()
                sb.append("preStepLiveData: ")
                sb.append(preStep)
                sb.append(", fragmentPosition: ")
                sb.append(that.fragmentPosition)
                Log.i("NfcCardScanBaseFragment", sb.toString())
                // The page goes back to WAITING when the previous step equals its position or is
                // one past it. For example, with fragmentPosition 2, preStep 2 or 3 resets it,
                // while 1 or 4 do not.
                if (preStep - 1 == that.fragmentPosition || preStep == that.fragmentPosition)
                {
                    that.operateViewModel.setCardScanStatus(ScanStatusEnum.WAITING)
                }
            }
        }
    }
}
