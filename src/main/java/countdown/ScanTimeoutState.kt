package countdown

/** The hold-still countdown of a scan: [attemptCount] seconds of progress, then [onFinish]. */
class ScanTimeoutState(
    attemptCount: Int,
    onProgressChanged: (Int) -> Unit,
    onFinish: () -> Unit,
) : CountdownTimer(attemptCount, onProgressChanged, onFinish)
