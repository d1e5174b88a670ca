package model

/** One shuffled recovery word to pick on the learning page; [isAvailable] is false once it is used. */
class RecoveryKeyOption {
    var word: String = ""
    var isAvailable: Boolean = true
}
