package model

/**
 * One slot of the recovery-word learning page: the [word] the user put there, whether the slot is
 * the one being filled ([isSelected]), whether it is filled ([activated]), and whether it is wrong.
 */
class RecoveryKeyItem(var isSelected: Boolean = false) {
    var word: String = ""
    var activated: Boolean = false
    var isError: Boolean = false
}
