/*
 * Turns an NFC tag delivered to the host activity into a validated PayloadBean and passes it to
 * subclass hooks. For PSSD scans, an anti-bruteforce lock check runs first. onResume enables
 * foreground dispatch so tags reach the activity. resolveIntent then checks, in order: the tag id,
 * the first NDEF message, an OpenApp record holding this app's package name, a payload record that
 * parsePayload accepts, shouldInterceptPayload, the lock decision, and finally authenticateTag.
 * handleSecurityDecision shows lock dialogs keyed in NfcDialogHelper.dialogCache so repeat scans
 * do not stack them, and handleAuthSuccess resets stored lock state in UserPreferences before
 * forwarding to onPayloadReady.
 */
package com.elnolix.app.nfcreader.fragment.operate

import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByPwdActivity
import com.elnolix.app.nfcreader.activity.PSSDModifyPwdByWordsActivity
import com.elnolix.app.nfcreader.activity.PSSDRecoverByPwdActivity
import com.elnolix.app.nfcreader.activity.PSSDRecoveryByWordsActivity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.airbnb.lottie.LottieAnimationView
import com.elnolix.app.nfcreader.R
import com.elnolix.app.nfcreader.bean.ScanStatusEnum
import com.elnolix.app.nfcreader.helper.NfcDialogHelper
import com.elnolix.app.nfcreader.utils.NfcUtilsKt.byteArrayToHexStringWithSpace
import com.elnolix.app.nfcreader.utils.crc16
import com.elnolix.app.nfcreader.viewmodel.NfcCardViewModel
import com.elnolix.app.nfcreader.viewmodel.PSSDOperateViewModel
import com.elnolix.base.bean.NfcCardBean
import com.elnolix.base.bean.PayloadBean
import com.elnolix.base.common.fragment.BaseFragment
import com.elnolix.base.common.util.PendingIntentFlags
import com.elnolix.base.common.util.UserPreferences
import com.elnolix.base.db.repository.NfcCardRepository
import com.elnolix.base.router.service.INfcReaderService
import com.elnolix.kernel.util.bindFragmentView
import com.tencent.mars.xlog.Log

import countdown.CountdownTimer
import app.router.AppContextHolder
import app.support2.AppUtils
import ndef.NfcPayloadRecord
import ndef.NfcRecord
import org.slf4j.helpers.c_2
import router.ServiceRouter
import security.NfcAllowDecision
import security.NfcHardLockDecision
import security.NfcTimedLockDecision
import security.ParseResult
import security.SecurityDecision

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Subclasses supply the titles, the scan-stopped UI and the tag check. The layout, onPause and
 * onDestroyView are final, so foreground dispatch is always released on pause.
 */
abstract class NfcCardScanBaseFragment : BaseFragment() {

    abstract fun getPageTitle(): String

    abstract fun getCardTitle(): String

    open fun onStepChanged(currentStep: Int) {}

    abstract fun onScanStopped()

    open fun onProgressChanged(current: Int) {}

    /**
     * Scoped to the host activity, so every fragment in it shares one instance with its scan
     * status and event flows. The factory runs only when no instance exists yet.
     */
    private val pssdOperateViewModel: PSSDOperateViewModel by activityViewModels {
        viewModelFactory { initializer { PSSDOperateViewModel() } }
    }

    /**
     * Public read-only access to the same shared instance, for subclasses.
     */
    val operateViewModel: PSSDOperateViewModel get() = pssdOperateViewModel

    val nfcCardViewModel: NfcCardViewModel by activityViewModels {
        viewModelFactory { initializer { NfcCardViewModel() } }
    }

    private val scanTitleViewDelegate = bindFragmentView<TextView>(R.id.nfc_card_add_title, this)
    private val scanDescViewDelegate = bindFragmentView<TextView>(R.id.nfc_card_add_desc, this)
    private val scanningImageViewDelegate =
        bindFragmentView<LottieAnimationView>(R.id.app_nfc_scan_image, this)

    val scanTitleView: TextView by scanTitleViewDelegate
    val scanDescView: TextView by scanDescViewDelegate
    val scanningImageView: LottieAnimationView by scanningImageViewDelegate

    /**
     * Created on first use; initData and getDefaultCardName both read the full card list through
     * it.
     */
    private val nfcCardRepository by lazy { NfcCardRepository() }

    /**
     * onDestroyView removes this timer's pending runnable from its handler so it cannot run after
     * the view is gone. Null means there is nothing to cancel.
     */
    var countdownTimer: CountdownTimer? = null

    val maxAttemptCount = 5

    companion object {

        /**
         * Decodes as UTF-8 and strips leading and trailing whitespace. Used to turn serial-number
         * bytes into the suffix of the per-card lock keys in UserPreferences.
         */
        fun bytesToTrimmedString(bytes: ByteArray): String {
            return bytes.toString(Charsets.UTF_8).trim()
        }

        // xlog 不可用时,日志失败不能影响扫描流程
        private fun logAntiBruteForce(message: String) {
            try {
                Log.i("NfcAntiBruteForce", message)
            } catch (e: RuntimeException) {
            } catch (e: NoClassDefFoundError) {
            } catch (e: ExceptionInInitializerError) {
            }
        }

        /**
         * Returns null for null input, for input shorter than 36 bytes, or when the CRC check
         * fails. Bytes past index 35 are ignored. Layout: 16-byte serial, 1-byte op code, 1-byte
         * error code, 16-byte random code, 2-byte CRC.
         */
        fun parsePayload(bytes: ByteArray?): PayloadBean? {
            val bArr = bytes
            if (bArr != null && bArr.size >= 36) {
                var i = 0
                val copyOfRange = bArr.copyOfRange(0, 16)           // serialNumber
                val copyOfRange2 = bArr.copyOfRange(16, 17)         // opCode
                val copyOfRange3 = bArr.copyOfRange(17, 18)         // errorCode
                val copyOfRange4 = bArr.copyOfRange(18, 34)         // randomCode (16 bytes)
                val copyOfRange5 = bArr.copyOfRange(34, 36)         // crcCode

                // 从 randomCode 中识别新固件的 magic + failCount。
                val parsed: ParseResult = if (copyOfRange4.size >= 8) {
                    // Bytes 1..6 of the random code are compared with SecurityDecision.magic. A
                    // match marks new firmware, and byte 7 carries the unlock fail count.
                    val sigCandidate = copyOfRange4.copyOfRange(1, 7)
                    if (sigCandidate.contentEquals(SecurityDecision.magic)) {
                        // Masks to an unsigned value, so a byte of 0xFF becomes 255 rather than
                        // -1.
                        val fc = copyOfRange4[7].toInt() and 0xFF
                        logAntiBruteForce("protocol parse new firmware: failCount=$fc")
                        ParseResult(true, fc)
                    } else {
                        logAntiBruteForce(
                            "protocol parse old firmware: magic=${String(sigCandidate, Charsets.ISO_8859_1)}"
                        )
                        ParseResult(false, null)
                    }
                } else {
                    logAntiBruteForce("protocol parse skipped: randomCode too short, size=${copyOfRange4.size}")
                    ParseResult(false, null)
                }

                // The CRC covers bytes 0..33 (serial through random code), and only the first two
                // bytes of crc16's result are compared with bytes 34 and 35. Firmware detection
                // above runs and logs before this check, so its lines can appear for a payload
                // that is then rejected.
                val copyOf = bArr.copyOfRange(0, 34).copyOf(34)
                if (copyOfRange5.contentEquals(crc16(copyOf).copyOf(2))) {
                    Log.i(
                        "NfcCardScanBaseFragment",
                        "toHexString length: ${copyOfRange.size}, serialNum: ${
                            byteArrayToHexStringWithSpace(
                                copyOfRange
                            )
                        }"
                    )
                    Log.i(
                        "NfcCardScanBaseFragment",
                        "toHexString length: ${copyOfRange2.size}, opCode: ${
                            byteArrayToHexStringWithSpace(
                                copyOfRange2
                            )
                        }"
                    )
                    Log.i(
                        "NfcCardScanBaseFragment",
                        "toHexString length: ${copyOfRange3.size}, errorCode: ${
                            byteArrayToHexStringWithSpace(
                                copyOfRange3
                            )
                        }"
                    )
                    Log.i(
                        "NfcCardScanBaseFragment",
                        "toHexString length: ${copyOfRange4.size}, randomCode: ${
                            byteArrayToHexStringWithSpace(
                                copyOfRange4
                            )
                        }"
                    )
                    Log.i(
                        "NfcCardScanBaseFragment",
                        "toHexString length: ${copyOfRange5.size}, crcCode: ${
                            byteArrayToHexStringWithSpace(
                                copyOfRange5
                            )
                        }"
                    )
                    // i is the accept flag. It stays 0 on a CRC mismatch, which makes the function
                    // return null.
                    i = 1
                }
                // encryptStatus receives the op-code byte. unlockFailCount is null whenever the
                // magic did not match.
                return if (i != 0) PayloadBean(
                    serialNumber = copyOfRange,
                    encryptStatus = copyOfRange2,
                    errorCode = copyOfRange3,
                    randomCode = copyOfRange4,
                    crcCode = copyOfRange5,
                    isAntiBruteforceFirmware = parsed.antiBruteforce,
                    unlockFailCount = parsed.unlockFailCount,
                ) else {
                    null
                }
            }
            return null
        }
    }

    /**
     * Set by resolveIntent only after authenticateTag returns true.
     */
    var parsedPayload: PayloadBean? = null
    /**
     * Read from the arguments in onCreate and cleared on first use in onResume, so the launch
     * intent is resolved at most once.
     */
    var scanNowRequested = false
    var fragmentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        scanNowRequested = arguments?.getBoolean("argument_scan_now", false) ?: false
        // Falls back to 0 when there are no arguments; getInt also gives 0 when the key is absent.
        fragmentPosition = arguments?.getInt("fragment_position") ?: 0
        Log.i("NfcCardScanBaseFragment", "fragmentPosition: $fragmentPosition")
    }

    var nfcAdapter: NfcAdapter? = null
    /**
     * Filled asynchronously on the IO dispatcher in initData, so it stays null until that load
     * finishes.
     */
    var nfcCards: List<NfcCardBean>? = null

    final override fun getContentLayoutId() = R.layout.fragment_add_nfc_card_scan

    override fun initData() {
        // 获取已经添加的卡片
        lifecycleScope.launch(Dispatchers.IO) {
            nfcCards = nfcCardRepository.getAllNfcCards()
        }

        // A null adapter means the device offers no NFC adapter. The service fallback runs and
        // none of the collectors below are started.
        nfcAdapter = NfcAdapter.getDefaultAdapter(requireActivity())
        if (nfcAdapter == null) {
            val mNfcReaderService = ServiceRouter.getService(INfcReaderService::class.java)
            mNfcReaderService.enableForeground(requireActivity())
            return
        }

        // Resets the shared status every time data is initialised, whatever state a previous
        // screen left it in.
        pssdOperateViewModel.setCardScanStatus(ScanStatusEnum.WAITING)

        lifecycleScope.launch {
            // Collection runs only while the fragment is at least STARTED and restarts on the next
            // start, so no scan events are handled while it is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pssdOperateViewModel.cardScanStatus.collect {
                    NfcScanFlowCollector(this@NfcCardScanBaseFragment, 1).emit(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pssdOperateViewModel.preStepEvents.collect {
                    NfcScanFlowCollector(this@NfcCardScanBaseFragment, 2).emit(it) // the step left: back to WAITING
                }
            }
        }

        // A tag presented again (the device's reply, or a new scan) arrives as a new intent.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pssdOperateViewModel.newIntentEvents.collect {
                    NfcScanFlowCollector(this@NfcCardScanBaseFragment, 0).emit(it)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                pssdOperateViewModel.errorEvents.collect {

                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i("NfcCardScanBaseFragment", "onResume")

        // Targets the host activity's own class with CLEAR_TOP, so a dispatched tag returns to the
        // running activity as a new intent. The mutable flag lets the system add the tag extras.
        val pendingIntent = PendingIntent.getActivity(
            requireActivity(),
            0,
            Intent(
                requireActivity(),
                requireActivity().javaClass
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP),
            PendingIntentFlags.mutableFlag
        )
        // Null filters and tech lists mean every discovered tag is sent to this activity while it
        // is in front. This must be undone in onPause, which this class does.
        nfcAdapter?.enableForegroundDispatch(
            requireActivity(),
            pendingIntent,
            null,
            null
        )

        if (scanNowRequested) {
            // 首次进来就触发扫描
            scanNowRequested = false
            // Clearing the flag first keeps a later onResume from handling the same launch intent
            // again.
            resolveIntent(requireActivity().intent)
        }

        // Restarts the scan animation from its first frame on every resume.
        scanningImageView.cancelAnimation()
        scanningImageView.progress = 0f
        scanningImageView.playAnimation()
    }

    final override fun onPause() {
        super.onPause()
        Log.i("NfcCardScanBaseFragment", "onPause")
        // Foreground dispatch may only stay enabled while the activity is resumed, so it is
        // released here as the pair of onResume.
        nfcAdapter?.disableForegroundDispatch(requireActivity())
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.let {
            it.handler.removeCallbacks(it.runnable)
        }
    }

    override fun initViews() {
        setActionBarVisible(false)
        // Lets the subclass put its UI into the idle state as soon as the views exist.
        onScanStopped()
    }

    /**
     * Stops at the first failing check and shows either the incompatible or the fail-to-read
     * dialog. Nothing after a failure runs, and parsedPayload keeps its old value.
     */
    fun resolveIntent(intent: Intent) {
        // Needed so the Tag parcelable in the extras can be unparcelled with the framework class
        // loader.
        intent.setExtrasClassLoader(Tag::class.java.classLoader)

        // API 33 added the typed getter. Older versions use the untyped one with a safe cast, so a
        // value of another type yields null.
        val tag: Tag? = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra(
                NfcAdapter.EXTRA_TAG,
                Tag::class.java
            )
        } else {
            intent.getParcelableExtra<Parcelable>(NfcAdapter.EXTRA_TAG) as? Tag
        }
        // The id bytes are decoded as UTF-8 and must equal the literal checked next. A null tag
        // gives an empty string and therefore leads to the incompatible dialog.
        val cardUid: String = String(tag?.id ?: byteArrayOf())
        Log.i("NfcCardScanBaseFragment", "Card UID: $cardUid")
        if (cardUid != "LEXA") {
            Log.i("NfcCardScanBaseFragment", "showIncompatibleDialog")
            NfcDialogHelper.showIncompatibleDeviceDialog(requireActivity()) {
                it.dismiss()
            }
            return
        }

        val rawMessages: Array<out Parcelable>? =
            intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)

        val messages = mutableListOf<NdefMessage>()
        if (rawMessages != null) {
            for (rawMsg in rawMessages) {
                // Each element is cast to NdefMessage; only the first message is used afterwards.
                messages.add(rawMsg as NdefMessage)
            }
        }

        // No message, or a first message without records, counts as a read failure rather than an
        // incompatible device.
        if (messages.isEmpty() || messages[0].records.isEmpty()) {
            Log.i("NfcCardScanBaseFragment", "EXTRA_NDEF_MESSAGES is null or empty")

            NfcDialogHelper.showFailToReadDialog(requireActivity()) {
                it.dismiss()
            }
            return
        }

        Log.i("NfcCardScanBaseFragment", "messages size: ${messages.size}")

        val records = c_2.p(messages[0])
        val recordsSize = records.size
        Log.i("NfcCardScanBaseFragment", "records size: $recordsSize")

        // Only the first NfcRecord in the list is checked. Its text must equal this app's package
        // name, or the tag is rejected as incompatible.
        val hasOpenAppRecord =
            records.filterIsInstance<NfcRecord>().firstOrNull() as? NfcRecord

        // 校验 OpenAppRecord 存在且包名匹配
        if (hasOpenAppRecord == null || hasOpenAppRecord.text != requireContext().packageName) {
            NfcDialogHelper.showIncompatibleDeviceDialog(requireActivity()) {
                it.dismiss()
            }
            return
        }

        Log.i("NfcCardScanBaseFragment", "has OpenAppRecord")

        // 查找并解析 payload record
        var payloadBean: PayloadBean? = null
        // Takes the first NfcPayloadRecord whose bytes parsePayload accepts. A record failing the
        // length or CRC check is skipped, and the search continues with later records.
        for (index in 0 until recordsSize) {
            when (val record = records[index]) {
                is NfcPayloadRecord -> {
                    Log.i("NfcCardScanBaseFragment", "has RawByteRecord")
                    payloadBean = NfcCardScanBaseFragment.parsePayload(record.payload)
                    if (payloadBean != null) {
                        break
                    }
                }

                else -> {
                }
            }
        }

        if (payloadBean == null) {
            NfcDialogHelper.showIncompatibleDeviceDialog(requireActivity()) {
                it.dismiss()
            }
            return
        }

        Log.i("NfcCardScanBaseFragment", "has PayloadBean")

        com.tencent.mars.xlog.Log.i(
            "NfcAntiBruteForce",
            "resolveIntent payload parsed: sn=${bytesToTrimmedString(payloadBean.serialNumber)} " +
                "newFirmware=${payloadBean.isAntiBruteforceFirmware} " +
                "failCount=${payloadBean.unlockFailCount}"
        )

        // Fragment 定制点: 子类可直接拦截本次 payload。
        if (shouldInterceptPayload(payloadBean)) {
            // A subclass returning true ends handling here, before any lock check or
            // authentication.
            return
        }

        // ---- 防爆破: 仅对 PSSD 场景拦截。----
        if (isPssdContext()) {
            // The serial string keys the per-card lock entries. An empty serial means no stored
            // lock time or counter is read for it.
            val sn = bytesToTrimmedString(payloadBean.serialNumber)
            var decision: SecurityDecision = NfcAllowDecision
            // New firmware reports its own fail count. A count of 13 or more gives a hard lock. A
            // count of 6 to 12 gives a timed lock only while a stored lock-until time is still
            // ahead. Anything else, or a null count, is allowed. Example: count 7 with lock-until
            // 30000 ms ahead locks for 30000 ms; count 7 after that time is allowed.
            if (payloadBean.isAntiBruteforceFirmware) {
                val failCount = payloadBean.unlockFailCount
                val nowMs = System.currentTimeMillis()
                val trimmedSn = sn.trim()
                // Remaining time is the stored lock-until value minus now, clamped at 0 so an
                // expired entry counts as no lock.
                val hwLockLeft = if (trimmedSn.isEmpty()) 0L
                else (UserPreferences.getLong("nfc_hw_lock_until_$trimmedSn") - nowMs).coerceAtLeast(0L)
                if (failCount != null) {
                    if (failCount >= 13) {
                        decision = NfcHardLockDecision(failCount)
                    } else if (failCount >= 6 && hwLockLeft > 0L) {
                        decision = NfcTimedLockDecision(failCount, hwLockLeft)
                    }
                }
                logAntiBruteForce(
                    "onBeforeTry newFirmware sn=$sn failCount=${payloadBean.unlockFailCount} decision=$decision"
                )
            } else {
                // 老固件:只用本地计数器 / 冷却时间。
                val nowMs = System.currentTimeMillis()
                // Old firmware uses only the locally stored counter and lock-until time for this
                // serial. A count of 13 or more is a hard lock; otherwise a lock-until still ahead
                // gives a timed lock carrying the local count. Example: count 4 with lock-until
                // 60000 ms ahead gives a 60000 ms lock.
                val trimmedSn = sn.trim()
                if (trimmedSn.isNotEmpty()) {
                    val localFc = UserPreferences.getLong(SecurityDecision.localFailCountKey(trimmedSn)).toInt()
                    if (localFc >= 13) {
                        decision = NfcHardLockDecision(localFc)
                    } else {
                        val localLeft =
                            UserPreferences.getLong(SecurityDecision.localLockUntilKey(trimmedSn)) - nowMs
                        if (localLeft > 0L) {
                            decision = NfcTimedLockDecision(localFc, localLeft)
                        }
                    }
                }
                logAntiBruteForce(
                    "onBeforeTry oldFirmware sn=$sn localFailCount=${SecurityDecision.localFailCount(sn)} decision=$decision"
                )
            }
            // Passing true makes the dialog's action also close the host activity. A true result
            // means the scan is blocked and authentication is skipped.
            if (handleSecurityDecision(decision, shouldReturnToPreviousStep = true)) {
                return
            }
        }

        // Any exception from authenticateTag, including the declared crypto exceptions, is logged
        // and shown as a read failure instead of propagating.
        try {
            // 清空所有的dialog
            NfcDialogHelper.dialogCache.clear()
            // 校验nfc密钥
            if (authenticateTag(payloadBean, tag)) {
                // Stored only on success. A false result leaves the previous value in place and
                // shows no dialog here.
                parsedPayload = payloadBean
            }
        } catch (e: Exception) {
            Log.d("NfcCardScanBaseFragment", e.stackTraceToString())
            NfcDialogHelper.showFailToReadDialog(requireActivity()) {
                it.dismiss()
            }
        }
    }

    /** Opens the system NFC settings. */
    fun goToNfcSetting(activity: android.app.Activity) {
        activity.startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
    }

    open fun closeHostActivity() {
        // Open so subclasses can change what closing means. The default does nothing when the
        // fragment is detached, since activity is then null.
        activity?.finish()
    }

    /**
     * True when the host is one of the four PSSD recovery or password-change activities, or when
     * this fragment is the decrypt fragment. Only then does resolveIntent run the lock check.
     */
    fun isPssdContext(): Boolean {
        val hostActivity = activity
        val inPssdActivity = hostActivity is PSSDRecoverByPwdActivity ||
            hostActivity is PSSDRecoveryByWordsActivity ||
            hostActivity is PSSDModifyPwdByPwdActivity ||
            hostActivity is PSSDModifyPwdByWordsActivity
        return inPssdActivity || isDecryptPssdFragment()
    }

    /**
     * Fragment 定制点: 解析到 payload 后、做安全决策前是否直接拦截扫描。
     *
     * 默认: 不拦截。
     */
    protected open fun shouldInterceptPayload(payload: PayloadBean): Boolean = false

    /**
     * 把 [SecurityDecision] 路由到 UI。返回 true 表示本次扫描被拦截。
     */
    fun handleSecurityDecision(
        decision: SecurityDecision,
        shouldReturnToPreviousStep: Boolean,
    ): Boolean = when (decision) {
        is NfcAllowDecision -> false
        is NfcTimedLockDecision -> {
            // Every timed lock returns true and resets the shared scan status to WAITING before
            // any dialog is shown.
            com.tencent.mars.xlog.Log.i("NfcAntiBruteForce", "handleSecurityDecision locked failCount=${decision.failCount} remainingMs=${decision.remainingMs} returnToPrevious=$shouldReturnToPreviousStep")
            pssdOperateViewModel.setCardScanStatus(ScanStatusEnum.WAITING)
            // Passed to createLockDialog. It dismisses the dialog and, when
            // shouldReturnToPreviousStep is true, also closes the host activity.
            val callback: (AlertDialog) -> Unit = { it ->
                it.dismiss()
                if (shouldReturnToPreviousStep) closeHostActivity()
            }
            if (decision.remainingMs > 0) {
                val hostActivity = requireActivity()
                // The cache key blocks a second lock dialog while one is showing, so presenting
                // the tag again does nothing. Other cached dialogs are cleared before a new one is
                // built.
                if (!NfcDialogHelper.dialogCache.map.containsKey("LockedCountdownDialog")) {
                    NfcDialogHelper.dialogCache.clear()
                    val title = hostActivity.getString(R.string.app_nfc_device_temporarily_locked)
                    val dialog = NfcDialogHelper.createLockDialog(
                        hostActivity,
                        title,
                        NfcDialogHelper.buildTooManyAttemptsText(hostActivity, decision.failCount),
                        NfcDialogHelper.buildAttemptsLeftWarning(hostActivity, decision.failCount),
                        true,
                        NfcDialogHelper.formatCountdown(decision.remainingMs),
                        callback,
                    )
                    var countdown: CountDownTimer? = null
                    // The key is registered only once the dialog is shown and removed on dismiss,
                    // so the cache matches what is on screen.
                    dialog.setOnShowListener {
                        NfcDialogHelper.dialogCache.map["LockedCountdownDialog"] = dialog
                        // 锁定剩余时间倒计时
                        countdown = object : CountDownTimer(decision.remainingMs, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {
                                dialog.findViewById<TextView>(R.id.dialogCountdown)?.text = // the lock dialog's countdown view; it has no positive button
                                    NfcDialogHelper.formatCountdown(millisUntilFinished)
                            }

                            override fun onFinish() {
                                dialog.dismiss()
                            }
                        }.start()
                    }
                    dialog.setOnDismissListener {
                        countdown?.cancel()
                        NfcDialogHelper.dialogCache.map.remove("LockedCountdownDialog")
                    }
                    dialog.show()
                }
            } else {
                val hostActivity = requireActivity()
                // With no remaining time, the same dialog is built without a countdown and under
                // its own cache key.
                if (!NfcDialogHelper.dialogCache.map.containsKey("LockedDialog")) {
                    NfcDialogHelper.dialogCache.clear()
                    val title = hostActivity.getString(R.string.app_nfc_device_temporarily_locked)
                    val dialog = NfcDialogHelper.createLockDialog(
                        hostActivity,
                        title,
                        NfcDialogHelper.buildTooManyAttemptsText(hostActivity, decision.failCount),
                        NfcDialogHelper.buildAttemptsLeftWarning(hostActivity, decision.failCount),
                        false,
                        "",
                        callback,
                    )
                    dialog.setOnShowListener {
                        NfcDialogHelper.dialogCache.map["LockedDialog"] = dialog
                    }
                    dialog.setOnDismissListener {
                        NfcDialogHelper.dialogCache.map.remove("LockedDialog")
                    }
                    dialog.show()
                }
            }
            true
        }
        is NfcHardLockDecision -> {
            // A hard lock also returns true and resets status to WAITING. Its dialog has no
            // attempts-left warning and no countdown, and closes the host activity under the same
            // condition as the timed lock.
            com.tencent.mars.xlog.Log.i("NfcAntiBruteForce", "handleSecurityDecision destroyed failCount=${decision.failCount} returnToPrevious=$shouldReturnToPreviousStep")
            pssdOperateViewModel.setCardScanStatus(ScanStatusEnum.WAITING)
            val hostActivity = requireActivity()
            val onComplete: (AlertDialog) -> Unit = { it ->
                it.dismiss()
                if (shouldReturnToPreviousStep) closeHostActivity()
            }
            if (!NfcDialogHelper.dialogCache.map.containsKey("SecurityDestroyedDialog")) {
                NfcDialogHelper.dialogCache.clear()
                val title = hostActivity.getString(R.string.app_nfc_device_locked)
                val dialog = NfcDialogHelper.createLockDialog(
                    hostActivity,
                    title,
                    hostActivity.getString(R.string.app_nfc_device_locked_description) + "\n" +
                        hostActivity.getString(R.string.app_nfc_contact_support),
                    null,
                    false,
                    "",
                    onComplete,
                )
                dialog.setOnShowListener {
                    NfcDialogHelper.dialogCache.map["SecurityDestroyedDialog"] = dialog
                }
                dialog.setOnDismissListener {
                    NfcDialogHelper.dialogCache.map.remove("SecurityDestroyedDialog")
                }
                dialog.show()
            }
            true
        }
    }

    /**
     * Receives the payload from handleAuthSuccess, which forwards it even when it is null.
     */
    abstract fun onPayloadReady(payload: PayloadBean?)

    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Subclass check of the tag against the payload. resolveIntent catches any exception thrown
     * here, and stores the payload in parsedPayload when the result is true.
     */
    abstract fun authenticateTag(payload: PayloadBean, tag: Tag?): Boolean

    /**
     * Only the PSSD and decrypt fragments reset stored lock state here. Every caller still gets
     * the scanned result cleared and then onPayloadReady called, in that order.
     */
    fun handleAuthSuccess(payloadBean: PayloadBean?) {
        // PSSD 扫描成功 —— 清掉本地防爆破状态。
        if (isPssdFragment() || isDecryptPssdFragment()) {
            val sn = bytesToTrimmedString(payloadBean?.serialNumber ?: byteArrayOf())
            // For old firmware, the local fail counter and lock-until time for this serial are
            // both set to 0, so the next scan's lock check finds no stored lock. A null payload
            // skips both branches.
            if (payloadBean != null && !payloadBean.isAntiBruteforceFirmware) {
                // 老固件: 清掉本地计数器 / 冷却时间。
                if (sn.trim().isNotEmpty()) {
                    UserPreferences.putLong("nfc_bruteforce_fail_count_${sn.trim()}", 0L)
                    UserPreferences.putLong("nfc_bruteforce_lock_until_${sn.trim()}", 0L)
                }
                logAntiBruteForce("onAuthSuccess oldFirmware sn=$sn local counter cleared")
            } else if (payloadBean != null) {
                // 新固件: 清掉本地锁定到期时间。
                if (sn.trim().isNotEmpty()) {
                    // New firmware keeps its count on the card, so only the stored lock-until time
                    // is reset.
                    UserPreferences.putLong("nfc_hw_lock_until_${sn.trim()}", 0L)
                }
                logAntiBruteForce("onAuthSuccess newFirmware sn=$sn hardware failCount=${payloadBean.unlockFailCount} local lock cleared")
            }
        }
        pssdOperateViewModel.clearScannedResult()
        Log.i("NfcCardScanBaseFragment", "payloadBean is null?: ${payloadBean == null}")
        onPayloadReady(payloadBean)
    }

    /**
     * Suspends on the repository read, so it must be called from a coroutine. Returns the first
     * unused name in the sequence base, base 2, base 3, and so on. Example: with cards named base
     * and base 2 already stored, the loop tries index 1 and 2, then returns base 3.
     */
    suspend fun getDefaultCardName(): String {
        val cards = nfcCardRepository.getAllNfcCards()
        // Falls back to the application object when the holder has no context.
        val applicationContext = (AppContextHolder.context ?: AppUtils.getApplication()).applicationContext
        val defaultName = applicationContext.getString(R.string.app_elnolix_nfc_pssd_default_name)
        var cardName = ""
        var searching = true
        var index = 1
        // 名称已被占用时依次追加序号
        while (searching) {
            cardName = if (index == 1) defaultName else "$defaultName $index"
            if (cards.firstOrNull { it.cardName == cardName } != null) {
                index++
            } else {
                searching = false
            }
        }
        return cardName
    }

    /**
     * Open so other subclasses can count as PSSD in handleAuthSuccess. The default is true only
     * for NfcRecoveryPssdByPwdFragment.
     */
    open fun isPssdFragment(): Boolean =
        this is NfcRecoveryPssdByPwdFragment

    /**
     * Private and type-based, so the decrypt fragment counts as PSSD for both the lock check and
     * the reset, whatever activity hosts it.
     */
    private fun isDecryptPssdFragment() =
        this is NfcDecryptPssdFragment
}
