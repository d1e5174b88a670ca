package com.elnolix.app.nfcreader.bean

/** Scan state of a PSSD operation: waiting for the tag, or reading the device's reply. */
enum class ScanStatusEnum {
    WAITING,
    READING,
}
