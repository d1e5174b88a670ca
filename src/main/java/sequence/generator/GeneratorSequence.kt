package sequence.generator

/**
 * A sequence of the values [nextFunction] produces from [initialValue]'s value onwards, ending at
 * the first null; it can be iterated once, like the standard library's generateSequence.
 */
internal class GeneratorSequence<T : Any>(
    val initialValue: () -> T?,
    val nextFunction: (T) -> T?
) : Sequence<T> {
    private var used = false

    override fun iterator(): Iterator<T> {
        check(!used) { "This sequence can be consumed only once." }
        used = true
        return GeneratorIterator(this)
    }
}
