package callback

/** What the album header calls back into its screen: cancel, when the backup drive is gone while a backup runs. */
interface HeaderCallback {
    fun cancel()
}
