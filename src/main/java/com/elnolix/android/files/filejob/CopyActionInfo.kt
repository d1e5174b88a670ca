package com.elnolix.android.files.filejob

/** State that the copy workers of one job share: when progress was last reported. */
class CopyActionInfo {
    @Volatile
    var lastProgressMillis: Long = 0
}
