package ndef

/** A text record of the device's NDEF message: the package name of the app that opens it. */
data class NfcRecord(val text: String)
