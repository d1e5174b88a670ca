package security

import com.elnolix.base.common.util.UserPreferences

/** What the anti-bruteforce check decides before an unlock try: allow, a timed lock or a hard lock. */
sealed class SecurityDecision {

    companion object {
        /**
         * Marker that new (anti-bruteforce) firmware writes at challenge bytes 1..6; byte 7 then
         * carries the failed-unlock count. The app's own protocol constant ("LXSAFE" in ASCII).
         */
        val magic: ByteArray = byteArrayOf(0x4C, 0x58, 0x53, 0x41, 0x46, 0x45)

        /** Preference key of the local failed-unlock count of one serial (old firmware). */
        fun localFailCountKey(serial: String): String = "nfc_bruteforce_fail_count_$serial"

        /** Preference key of the local lock deadline (epoch ms) of one serial (old firmware). */
        fun localLockUntilKey(serial: String): String = "nfc_bruteforce_lock_until_$serial"

        /** The stored local failed-unlock count of a serial; 0 for a blank serial. */
        fun localFailCount(serial: String): Int {
            val trimmed = serial.trim()
            if (trimmed.isEmpty()) return 0
            return UserPreferences.getLong(localFailCountKey(trimmed)).toInt()
        }
    }
}

/** The try may go ahead. */
object NfcAllowDecision : SecurityDecision() {
    override fun toString(): String = "NfcAllowDecision"
}

/** Locked for [remainingMs] more milliseconds after [failCount] failed tries. */
data class NfcTimedLockDecision(val failCount: Int, val remainingMs: Long) : SecurityDecision()

/** Locked for good after [failCount] failed tries. */
data class NfcHardLockDecision(val failCount: Int) : SecurityDecision()
