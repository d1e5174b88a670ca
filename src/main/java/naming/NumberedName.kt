package naming

/**
 * A name split as "prefix (number)suffix": the prefix ends at prefixEnd, the suffix starts at
 * suffixStart, and separatorLength is the length of the " (" between the prefix and the number.
 */
data class NumberedName(val prefixEnd: Int, val suffixStart: Int, val number: Int, val separatorLength: Int)
