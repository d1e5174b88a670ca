package model

/** One recovery-word input box: the typed [word], whether it has focus, whether it is not a list word. */
class InputItem(var word: String = "", var isSelected: Boolean = false, var isError: Boolean = false)
