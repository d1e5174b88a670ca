package security

/** Whether a payload came from anti-bruteforce firmware, and the failed-unlock count it carries. */
data class ParseResult(val antiBruteforce: Boolean, val unlockFailCount: Int?)
