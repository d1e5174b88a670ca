package com.elnolix.base.enums

/** The stage of the photo backup; the album header picks its look by this declaration order. */
enum class BackupStatus {
    IDLE,
    NO_DRIVE,
    WAITING,
    INIT,
    CHECKING,
    SCANNING,
    BACKING_UP,
    UP_TO_DATE;

    /** True while a backup job is scanning or copying. */
    val isRunning: Boolean
        get() = this == SCANNING || this == BACKING_UP
}
